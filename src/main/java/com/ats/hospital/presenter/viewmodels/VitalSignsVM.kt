/*
 * Fetches vital-sign lookups and patient readings, and adds or updates readings, through
 * VitalSignUseCase. Each public method creates a new MutableStateFlow that starts as
 * Resource.loading(null) and stores it in the matching field. It then launches a coroutine in
 * viewModelScope that builds a request from the selected patient account (falling back to the
 * current doctor's company) and the current language id, and copies every Resource the use case
 * emits into that flow. The flow is returned at once, so the caller sees loading first and later
 * results as they arrive. Instances come from the assisted Factory, which supplies the two
 * callback objects.
 */
package com.ats.hospital.presenter.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.ats.hospital.domain.model.vitalSigns.AddVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.AddVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.DrdPatientVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.DrdPatientVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.LookupRequest
import com.ats.hospital.domain.model.vitalSigns.LookupResponse
import com.ats.hospital.domain.model.vitalSigns.PatientVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.PatientVitalSignResponse
import com.ats.hospital.domain.model.vitalSigns.UpdateVitalSignRequest
import com.ats.hospital.domain.model.vitalSigns.UpdateVitalSignResponse
import com.ats.hospital.domain.usecase.vitalSigns.VitalSignUseCase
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

/**
 * Dagger injects the use case and Application, while the callbacks are passed at creation time;
 * emptyLayoutCallbacks goes straight to BaseVM.
 */
class VitalSignsVM @AssistedInject constructor(
    val useCase: VitalSignUseCase,
    @Assisted emptyLayoutCallbacks: EmptyLayoutCallbacks,
    @Assisted val validationCallbacks: ValidationCallbacks,
    application: Application
) : BaseVM(emptyLayoutCallbacks, application) {

    /**
     * Each of these fields holds the flow from the latest call of its method and starts as loading
     * before any call; a reader that took the old flow before a new call keeps the old one.
     */
    internal var lookupListSF = MutableStateFlow<Resource<LookupResponse?>>(Resource.loading(null))
    internal var patientVitalSignSF =
        MutableStateFlow<Resource<PatientVitalSignResponse?>>(Resource.loading(null))
    internal var drdPatientVitalSignSF =
        MutableStateFlow<Resource<DrdPatientVitalSignResponse?>>(Resource.loading(null))
    internal var addVitalSignSF = MutableStateFlow<Resource<AddVitalSignResponse?>>(Resource.loading(null))
    internal var updateVitalSignSF =
        MutableStateFlow<Resource<UpdateVitalSignResponse?>>(Resource.loading(null))

    fun getLookupList(
        typeCode: String
    ): StateFlow<Resource<LookupResponse?>> {
        val sf = MutableStateFlow<Resource<LookupResponse?>>(Resource.loading(null))
        // The coroutine writes to the local sf rather than the field, so results of this call
        // still reach the flow it returned even if a later call replaces lookupListSF.
        lookupListSF = sf
        viewModelScope.launch {

            // The company id comes from the selected patient account when one is set and has a
            // companyId, otherwise from the current doctor's info, and is sent as a string along
            // with the language id.
            val request = LookupRequest(
                (DataHelper.getSelectedPatientAccount()?.companyId?.toString()
                    ?: DataHelper.getCurrentDoctorInfo().cOMPANYID.toString()),
                typeCode,
                LanguageUtils.getLanguageId().toString()
            )

            // collect suspends until the use case flow completes; each emission overwrites sf, so
            // observers see loading followed by success or error.
            useCase.getLookupList(request).collect { sf.value = it }
        }
        return sf
    }

    fun getPatientVitalSign(
        signType: String,
        fromDate: String?,
        toDate: String?,
        pageSize: Int,
        currentPageNo: Int
    ): StateFlow<Resource<PatientVitalSignResponse?>> {
        val sf = MutableStateFlow<Resource<PatientVitalSignResponse?>>(Resource.loading(null))
        patientVitalSignSF = sf
        viewModelScope.launch {

            // The company id falls back from the patient account to the doctor info to 1. A
            // selected patient account with a patientId is required; otherwise the !! throws
            // inside the launched coroutine.
            val request = PatientVitalSignRequest(
                DataHelper.getSelectedPatientAccount()?.companyId
                    ?: DataHelper.getCurrentDoctorInfo().cOMPANYID ?: 1,
                currentPageNo,
                fromDate,
                LanguageUtils.getLanguageId(),
                pageSize,
                DataHelper.getSelectedPatientAccount()?.patientId!!,
                2,
                signType,
                toDate
            )
            useCase.getPatientVitalSign(request).collect { sf.value = it }
        }
        return sf
    }

    fun getDrdPatientVitalSign(
        vitalCode: String,
        pageSize: Int,
        currentPageNo: Int
    ): StateFlow<Resource<DrdPatientVitalSignResponse?>> {
        val sf = MutableStateFlow<Resource<DrdPatientVitalSignResponse?>>(Resource.loading(null))
        drdPatientVitalSignSF = sf
        viewModelScope.launch {

            // Uses the same company fallback and patientId requirement as getPatientVitalSign, but
            // with the vital code and paging values in this request's own order.
            val request = DrdPatientVitalSignRequest(
                DataHelper.getSelectedPatientAccount()?.companyId ?: DataHelper.getCurrentDoctorInfo().cOMPANYID ?: 1,
                DataHelper.getSelectedPatientAccount()?.patientId!!,
                LanguageUtils.getLanguageId(),
                1,
                vitalCode,
                currentPageNo,
                pageSize
            )
            useCase.getDrdPatientVitalSign(request).collect { sf.value = it }
        }
        return sf
    }

    fun addPatientVitalSign(
        signType: String,
        signDate: String,
        signValue: String,
        signValue2: String?
    ): StateFlow<Resource<AddVitalSignResponse?>> {
        // Unlike the read methods, this one writes through the field. If it is called again before
        // the first request finishes, the first request's later results land in the newer flow.
        addVitalSignSF = MutableStateFlow(Resource.loading(null))
        viewModelScope.launch {

            // Passes the same patientId requirement and company fallback as the reads, plus the
            // caller's sign values; signValue2 may be null.
            val request = AddVitalSignRequest(
                DataHelper.getSelectedPatientAccount()?.companyId ?: DataHelper.getCurrentDoctorInfo().cOMPANYID ?: 1,
                1,
                LanguageUtils.getLanguageId(),
                DataHelper.getSelectedPatientAccount()?.patientId!!,
                signType,
                signDate,
                signValue,
                signValue2,
                "1",
                ""
            )
            useCase.addPatientVitalSign(request).collect { addVitalSignSF.value = it }
        }
        return addVitalSignSF
    }

    fun updatePatientVitalSign(
        signType: String,
        signDate: String,
        signValue: String,
        signValue2: String?,
        sequenceNo: Int
    ): StateFlow<Resource<UpdateVitalSignResponse?>> {
        updateVitalSignSF = MutableStateFlow(Resource.loading(null))
        viewModelScope.launch {

            // Has the same fields as the add request, with sequenceNo appended last.
            val request = UpdateVitalSignRequest(
                DataHelper.getSelectedPatientAccount()?.companyId ?: DataHelper.getCurrentDoctorInfo().cOMPANYID ?: 1,
                1,
                LanguageUtils.getLanguageId(),
                DataHelper.getSelectedPatientAccount()?.patientId!!,
                signType,
                signDate,
                signValue,
                signValue2,
                "1",
                "",
                sequenceNo
            )
            // Writes through the field like addPatientVitalSign, so overlapping calls share the
            // newest flow.
            useCase.updateVitalSign(request).collect { updateVitalSignSF.value = it }
        }
        return updateVitalSignSF
    }

    /**
     * Dagger generates the implementation; create takes the two assisted callbacks and fills the
     * other constructor parameters from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): VitalSignsVM
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            emptyLayoutCallbacks: EmptyLayoutCallbacks,
            validationCallbacks: ValidationCallbacks
        ): ViewModelProvider.Factory {
            // Ignores modelClass and always builds a VitalSignsVM; the unchecked cast means asking
            // this factory for another ViewModel type fails with ClassCastException where the
            // result is used.
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(emptyLayoutCallbacks, validationCallbacks) as T
                }
            }
        }
    }
}
