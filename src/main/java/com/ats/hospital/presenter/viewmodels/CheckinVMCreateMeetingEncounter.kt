/*
 * Registers a meeting encounter for the selected patient with a doctor and clinic through the view
 * model's use case, streaming the outcome into a LiveData scope. The request carries the mode,
 * doctor, clinic, meeting and company identifiers plus the current language. Either the reply body
 * or a parsed error body becomes the emitted data.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope

import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CreateMeetingEncountersRequest
import com.ats.hospital.domain.model.appointment.CreateMeetingEncountersResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

/**
 * Emits loading, then one success, failure or error. The meeting id goes out as meetingId and the
 * platform as deviceName. Without a selected patient account, the patientId lookup throws.
 */
internal suspend fun CheckinVM.createMeetingEncounter(
    resultVal: LiveDataScope<Resource<CreateMeetingEncountersResponse>>,
    mode: Int,
    doctorId: Long,
    clinicNo: Int,
    meetingId: String,
    companyNo: Int
) {
    resultVal.emit(Resource.loading(data = null))
    val request = CreateMeetingEncountersRequest(
        mode = mode,
        deviceName = "android",
        doctorId = doctorId,
        clinicNo = clinicNo,
        patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
        meetingId = meetingId,
        companyNo = companyNo,
        languageId = LanguageUtils.getLanguageId()
    )
    // Suspends until the use case returns; isSuccessful covers HTTP 2xx codes, and even then the
    // body passed on as success data may be null.
    val response = createMeetingEncountersUseCase.invoke(requestData = request)
    if (response.isSuccessful) {
        resultVal.emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            val type = CreateMeetingEncountersResponse::class.java
            // A JSON error body is deserialized into the same response type, and its pError text
            // becomes the failure message.
            val errorResponse = gson.fromJson(response.errorBody()?.string(), type)
            resultVal.emit(Resource.failure(data = errorResponse, message = errorResponse.pError.toString()))
        } else {
            // Otherwise the raw status line builds the message, such as "Internal Server Error :
            // 500", placed on a new line after the service_issue string.
            var errMessage = response.raw().message + " : " + response.raw().code
            var htmlMessage = context.getString(R.string.service_issue)
            if(errMessage == null){
                errMessage = context.getString(R.string.something_went_wrong)
            }
            htmlMessage += "\n"+errMessage
            resultVal.emit(Resource.error<CreateMeetingEncountersResponse>(data = null, message = htmlMessage))

        }

    }
}
