/*
 * Sends a patient's meeting answers to the backend through the view model's use case and reports
 * progress into a LiveData scope. It emits loading, builds the request from its arguments plus the
 * selected patient and the current language, then awaits the call and emits one of success,
 * failure or error.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope

import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CreateMeetingAnswersRequest
import com.ats.hospital.domain.model.appointment.CreateMeetingAnswersResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun CheckinVM.createMeetingAnswers(
    resultVal: LiveDataScope<Resource<CreateMeetingAnswersResponse>>,
    mode: Int,
    teleAnswers: String,
    isPregnant: Int,
    meetingId: String,
    companyNo: Int
) {
    // Emitted before the suspending call, so observers see a loading state for the whole request.
    resultVal.emit(Resource.loading(data = null))
    // The mode argument goes out as appointId and meetingId goes out as roomId; the patientId
    // lookup throws if no patient account is selected.
    val request = CreateMeetingAnswersRequest(
        appointId = mode,
        deviceType = "android",
        patientAnswers = teleAnswers,
        patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
        patientPregnant = isPregnant,
        roomId = meetingId,
        companyNo = companyNo,
        languageId = LanguageUtils.getLanguageId()
    )
    val response = createMeetingAnswersUseCase.invoke(requestData = request)
    if (response.isSuccessful) {
        resultVal.emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            val type = CreateMeetingAnswersResponse::class.java
            // A JSON error body is parsed into the same response type and passed as failure data,
            // but the message is always the generic string.
            val errorResponse: CreateMeetingAnswersResponse? = gson.fromJson(response.errorBody()?.string(), type)
            resultVal.emit(Resource.failure(data = errorResponse, message = context.getString(R.string.something_went_wrong)))
        } else {
            // For a non-JSON body, the HTTP status text and code form the message: Not Found with
            // 404 gives "Not Found : 404", appended on a new line after the service_issue text.
            var errMessage = response.raw().message + " : " + response.raw().code
            var htmlMessage = context.getString(R.string.service_issue)
            if(errMessage == null){
                errMessage = context.getString(R.string.something_went_wrong)
            }
            htmlMessage += "\n"+errMessage
            resultVal.emit(Resource.error<CreateMeetingAnswersResponse>(data = null, message = htmlMessage))

        }

    }
}
