/*
 * Fetches the relatives linked to a patient and records which one is active before reporting
 * success. The relative whose patientId equals the current patient's pPatientId is marked
 * selected, and the list is saved through DataHelper. That same entry is then stored as both the
 * main and the selected account. When no entry matches, a minimal item built from the current
 * patient's company and patient ids is stored instead. Errors follow the same loading, failure or
 * error emission pattern as the other blocks.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.auth.login.CurrentPatientResponse
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientProfiles.PatientRelativesRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.mindorks.retrofit.coroutines.utils.Resource

suspend fun LiveDataScope<Resource<Any>>.patientRelativesBlock(
    patientId: Long,
    vm: PatientUserVM
) {

    emit(Resource.loading(null))
    val request = PatientRelativesRequest(
        languageId = LanguageUtils.getLanguageId(),
        patientId = patientId,
        pPatientId = -1
    )
    val response = vm.patientRelativesUseCase.invoke(request)
    if (response.isSuccessful) {
        // A successful response is assumed to carry a body, because !! throws on null.
        val relatives = response.body()!!
        val selectedRelative =
            relatives.find { it.patientId == DataHelper.getCurrentPatientInfo().pPatientId }
        selectedRelative?.apply { this.selected = true }
        DataHelper.savePatientRelatives(relatives)
        // The match is looked up again in the list read back from DataHelper, so the stored
        // account is the entry DataHelper returns rather than the one from the response.
        val selectedRelative2 =
            DataHelper.getPatientRelatives().find { it.patientId == DataHelper.getCurrentPatientInfo().pPatientId }
        val currentPatientInfo: CurrentPatientResponse = DataHelper.getCurrentPatientInfo()
        if (selectedRelative2 != null) {
            DataHelper.saveMainPatientAccount(selectedRelative2)
        } else {
            DataHelper.saveMainPatientAccount(
                PatientRelativeItem(
                    companyId = currentPatientInfo.pCompanyId,
                    patientId = currentPatientInfo.pPatientId
                )
            )
        }

        // Main and selected accounts always receive the same item here, so the active patient
        // starts out equal to the main one.
        if (selectedRelative2 != null) {
            DataHelper.saveSelectedPatientAccount(selectedRelative2)
        } else {
            DataHelper.saveSelectedPatientAccount(
                PatientRelativeItem(
                    companyId = currentPatientInfo.pCompanyId,
                    patientId = currentPatientInfo.pPatientId
                )
            )
        }
        emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            // The error body object itself is the data, and its text is read with !! to form the
            // message.
            emit(Resource.failure(data = response.errorBody(), message = response.errorBody()?.string()!!))
        } else {
            emit(
                Resource.error(
                    data = null, message = (vm.context.getString(R.string.service_issue) + "\n" + ((response.raw()
                        .message
                            + " : " + response.raw().code)
                        ?: vm.context.getString(R.string.something_went_wrong)))
                )
            )
        }
    }


}
