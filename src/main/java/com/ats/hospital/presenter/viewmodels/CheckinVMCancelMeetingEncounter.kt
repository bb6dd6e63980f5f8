/*
 * Cancels a meeting encounter for the selected patient inside a LiveData builder, emitting loading
 * and then one success, failure or error Resource. The request mirrors the cancel-answers call but
 * goes through the CheckinVM's encounter use case, and a JSON error body supplies its own
 * messages.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CancelMeetingEncounterResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingEncountersRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun LiveDataScope<Resource<CancelMeetingEncounterResponse>>.cancelMeetingEncounter(
    mode: Int,
    meetingId: String,
    companyNo: Int,
    vm: CheckinVM
) {
    emit(Resource.loading(null))
    val request = CancelMeetingEncountersRequest(
        mode,
        "android",
        DataHelper.getSelectedPatientAccount()?.patientId!!,
        meetingId,
        companyNo,
        LanguageUtils.getLanguageId()
    )
    val response = vm.cancelMeetingEncountersAptUseCase.invoke(request)
    if (response.isSuccessful) {
        emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            val data = gson.fromJson(
                response.errorBody()?.string(),
                CancelMeetingEncounterResponse::class.java
            )
            // Unlike the cancel-answers path, the message comes from the server's pErrorMsgs,
            // turned into text with toString.
            emit(Resource.failure(data, data.pErrorMsgs.toString()))
        } else {
            // Non-JSON errors carry no data; a raw message of Not Found with code 404 yields the
            // service_issue text, a newline, then "Not Found : 404".
            emit(
                Resource.error(
                    null, vm.context.getString(R.string.service_issue) + "\n" + (response.raw().message + " : " + response.raw().code
                        ?: vm.context.getString(R.string.something_went_wrong))
                )
            )
        }
    }
}
