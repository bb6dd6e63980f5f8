/*
 * Requests meeting questions for the selected patient account and publishes the outcome in a
 * LiveData builder scope. It follows the same sequence as the insurance-text helper: loading, then
 * success, failure or error.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.GetMeetingQuestionsRequest
import com.ats.hospital.domain.model.appointment.GetMeetingQuestionsResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun LiveDataScope<Resource<GetMeetingQuestionsResponse>>.getTeleQuestions(
    vm : CheckinVM,
    mode: Int,
    companyNumber: Int,
    meetingId: String,
    clinicId: Int,
    doctorId: Long,
    pregnancyBit: Int
)
{
    emit(Resource.loading(null))
    val languageId = LanguageUtils.getLanguageId()
    // The patient id comes from the shared selected account, so an account must be selected before
    // this runs. A missing account or id throws here, after loading was already emitted.
    val patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
    val params = GetMeetingQuestionsRequest(languageId,
        mode,
        companyNumber,
        meetingId,
        patientId,
        clinicId,
        doctorId,
        pregnancyBit
    )
    val response = vm.getTeleMeetingQuestionUseCase.invoke(params)
    if (response.isSuccessful) {
        emit(Resource.success(response.body()))
    } else {
        // Only error bodies with a JSON content type are parsed. Any other body falls through to
        // the status-line message.
        if(APIUtils.isJsonContentType(response.errorBody()!!))
        {
            val gson = Gson()
            val d = gson.fromJson(
                response.errorBody()?.string(),
                GetMeetingQuestionsResponse::class.java
            )
            // Here the failure message is the server's pError field from the parsed body, rendered
            // with toString.
            emit(Resource.failure(d,d.pError.toString()))
        }
        else {
            // For example, a 500 response with message "Internal Server Error" yields "Internal
            // Server Error : 500", shown on a second line under the service-issue text.
            val err = (response.raw().message +
                    " : " + response.raw().code)
            emit(
                Resource.error(
                    null,
                    "${vm.context.getString(R.string.service_issue)}\n${(err?: vm.context.getString(
                        R.string.something_went_wrong))}"
                )
            )

        }
    }

}
