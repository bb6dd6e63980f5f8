/*
 * Loads a patient's home-care appointments and sends an appointment's location through
 * SajayaHomeCareUseCase, exposing each result as a StateFlow of Resource. Each public call makes a
 * new MutableStateFlow that starts at Resource.loading(null). It then launches a viewModelScope
 * coroutine that builds the request from the selected patient account and the language, and copies
 * every emitted Resource into that flow. Instances come from the assisted Factory, which
 * provideFactory adapts to ViewModelProvider.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentLocationRequest
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentLocationResponse
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentRequest
import com.ats.hospital.domain.model.homecare.SHomeCareAppointmentResponse
import com.ats.hospital.domain.usecase.homeCare.SajayaHomeCareUseCase
import com.ats.hospital.presenter.viewmodels.base.BaseVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeCareVM @AssistedInject constructor(
    val useCase: SajayaHomeCareUseCase,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    private val context: Context = getApplication<Application>().applicationContext
    /**
     * Replaced on every getHomeCareList call, so it holds only the latest request's flow, while
     * earlier callers keep their own flow objects.
     */
    private var homeCareStateFlow: MutableStateFlow<Resource<SHomeCareAppointmentResponse>> =
        MutableStateFlow(Resource.loading(null))
    private var setLocationStateFlow: MutableStateFlow<Resource<SHomeCareAppointmentLocationResponse>> =
        MutableStateFlow(Resource.loading(null))

    /**
     * Returns at once with the loading state and runs the request later in viewModelScope, so a
     * collector sees loading first and then each value the use case emits. Example:
     * getHomeCareList(2, 20, 1) sends page 1, the language id, page size 20, the patient id and
     * type 2.
     */
    fun getHomeCareList(
        type: Int, pageSize: Int,
        currentPageNo: Int
    ): StateFlow<Resource<SHomeCareAppointmentResponse>> {
        homeCareStateFlow = MutableStateFlow(Resource.loading(null))
        val targetFlow = homeCareStateFlow
        viewModelScope.launch {
            // The !! makes the coroutine throw NullPointerException when no patient account is
            // selected or its patientId is null, so a selected account is a precondition.
            val requestData = SHomeCareAppointmentRequest(
                currentPageNo, LanguageUtils.getLanguageId(),
                pageSize, DataHelper.getSelectedPatientAccount()?.patientId!!, type
            )

            // Values go to the flow created by this call, so each caller's flow gets its own
            // request's results.
            useCase.getSajayaHomeCareAppointments(requestData).collect { targetFlow.value = it }
        }
        return homeCareStateFlow
    }

    /**
     * Works like getHomeCareList but sends the appointment number, the selected account's
     * companyId and the coordinates. A null account or companyId throws inside the coroutine.
     */
    fun setHomeLocation(
        apptNo: Int, latitude: Double,
        longitude: Double
    ): StateFlow<Resource<SHomeCareAppointmentLocationResponse>> {
        setLocationStateFlow = MutableStateFlow(Resource.loading(null))
        val targetFlow = setLocationStateFlow
        viewModelScope.launch {
            val requestData = SHomeCareAppointmentLocationRequest(
                apptNo,
                DataHelper.getSelectedPatientAccount()?.companyId!!, latitude, longitude
            )

            useCase.setSajayaHomeCareAppointmentLocation(requestData)
                .collect { targetFlow.value = it }
        }
        return setLocationStateFlow
    }

    /**
     * Dagger supplies the use case and the Application, and the caller passes the callbacks at
     * creation time.
     */
    @AssistedFactory
    interface Factory {
        fun create(emptyLayoutCallbacks: EmptyLayoutCallbacks, validationCallbacks: ValidationCallbacks): HomeCareVM
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks, validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            // modelClass is ignored and a HomeCareVM is always returned, so this factory fits only
            // requests for HomeCareVM.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
