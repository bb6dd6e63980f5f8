/*
 * Declares a view model that keeps a vital-sign use case and validation callbacks, passing
 * empty-layout callbacks and the application to BaseVM. The callbacks are supplied by the caller
 * at runtime while the use case and application are injected, so Dagger assisted injection builds
 * it. provideFactory wraps the generated Factory in a ViewModelProvider.Factory so Android's view
 * model machinery can create instances.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ats.hospital.domain.usecase.vitalSigns.VitalSignUseCase
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class MedicationRefillVM @AssistedInject constructor(
  val useCase: VitalSignUseCase,
  @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
  @Assisted val validationCallbacks: ValidationCallbacks,
  application: Application
): BaseVM(emptyLayoutCallbacks, application) {

  @AssistedFactory
  interface Factory {
    fun create(emptyLayoutCallbacks: EmptyLayoutCallbacks, validationCallbacks: ValidationCallbacks): MedicationRefillVM
  }

  companion object {
    fun provideFactory(
      assistedFactory: MedicationRefillVM.Factory,
      emptyLayoutCallbacks: EmptyLayoutCallbacks, validationCallbacks: ValidationCallbacks
    ): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
          // modelClass is ignored and a MedicationRefillVM is always returned cast to T, so this
          // factory suits only requests for that class.
          @Suppress("UNCHECKED_CAST")
          override fun <T : ViewModel> create(modelClass: Class<T>): T =
              assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
        }
  }
}
