package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks

/**
 * PatientUserVM.provideFactory's factory. The modelClass argument is ignored: it always builds a
 * PatientUserVM with the screen's own callbacks.
 */
fun patientUserFactory(
    assistedFactory: PatientUserVM.Factory,
    emptyLayoutCallbacks: EmptyLayoutCallbacks,
    validationCallbacks: ValidationCallbacks
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
    }
}
