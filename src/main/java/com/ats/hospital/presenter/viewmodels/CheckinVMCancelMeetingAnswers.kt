/*
 * Runs a cancel-meeting-answers call for the selected patient inside a LiveData builder block. It
 * emits loading first and then exactly one success, failure or error Resource. The request is
 * built from the arguments, the selected patient and the current language, then sent through the
 * CheckinVM's use case.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.CancelMeetingAnswersResponse
import com.ats.hospital.domain.model.appointment.CancelMeetingAnswersRequest
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun LiveDataScope<Resource<CancelMeetingAnswersResponse>>.cancelMeetingAnswers(
    mode: Int,
    meetingId: String,
    companyNo: Int,
    vm: CheckinVM
) {
    emit(Resource.loading(null))
    // Throws if no patient account is selected or its patientId is null, so a selected account is
    // a precondition for calling this.
    val request = CancelMeetingAnswersRequest(
        mode,
        "android",
        DataHelper.getSelectedPatientAccount()?.patientId!!,
        meetingId,
        companyNo,
        LanguageUtils.getLanguageId()
    )
    val response = vm.cancelMeetingAnswersUseCase.invoke(request)
    if (response.isSuccessful) {
        emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            val data = gson.fromJson(
                response.errorBody()?.string(),
                CancelMeetingAnswersResponse::class.java
            )
            // The parsed body is attached, but the message shown is always the generic
            // something_went_wrong text.
            emit(Resource.failure(data, vm.context.getString(R.string.something_went_wrong)))
        } else {
            emit(
                Resource.error(
                    null, vm.context.getString(R.string.service_issue) + "\n" + (response.raw().message + " : " + response.raw().code
                        ?: vm.context.getString(R.string.something_went_wrong))
                )
            )
        }
    }
}
