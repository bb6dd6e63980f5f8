/*
 * Requests the disclosure text for a consultation, emitting loading and then a single success,
 * failure or error into the given LiveData scope. The request combines the company number and mode
 * with the selected patient, the current language and fixed device and active values.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope

import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CreateDisclosureRequest
import com.ats.hospital.domain.model.appointment.CreateDisclosureResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun CheckinVM.createMeetingDisclosure(resultVal: LiveDataScope<Resource<CreateDisclosureResponse>>, companyNo: Int, mode: Int) {
    resultVal.emit(Resource.loading(data = null))
    // isActive is always 1 and mode goes out as consultationType; a missing selected patient
    // account makes the patientId lookup throw.
    val request = CreateDisclosureRequest(
        companyNo = companyNo,
        deviceType = "android",
        isActive = 1,
        languageId = LanguageUtils.getLanguageId(),
        consultationType = mode,
        patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
    )
    val response = createMeetingDisclosuresTextUseCase.invoke(requestData = request)
    if (response.isSuccessful) {
        resultVal.emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            val type = CreateDisclosureResponse::class.java
            val errorResponse =
                gson.fromJson(response.errorBody()?.string(), type)
            // Unlike the answers call, a JSON error body supplies its own pError text as the
            // failure message.
            resultVal.emit(Resource.failure(data = errorResponse, message = errorResponse.pError.toString()))
        } else {
            // Non-JSON errors report the status text and code, so a 503 with Service Unavailable
            // reads "Service Unavailable : 503" under the service_issue line.
            var errMessage = response.raw().message + " : " + response.raw().code
            var htmlMessage = context.getString(R.string.service_issue)
            if (errMessage == null) {
                errMessage = context.getString(R.string.something_went_wrong)
            }
            htmlMessage += "\n" + errMessage
            resultVal.emit(Resource.error<CreateDisclosureResponse>(data = null, message = htmlMessage))
        }
    }
}
