/*
 * Asks the server to verify the guarantors of a meeting for the selected patient and publishes the
 * result as Resource states in a LiveData builder scope. The request carries a fixed "android"
 * value alongside the caller's mode, doctor, clinic, meeting and company identifiers and the
 * current language id.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.VerifyMeetingGuarantorsRequest
import com.ats.hospital.domain.model.appointment.VerifyMeetingGuarantorsResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun LiveDataScope<Resource<VerifyMeetingGuarantorsResponse>>.verifyMeetingGuarantors(
    vm : CheckinVM,
    mode: Int,
    doctorId: Long,
    clinicId: Int,
    meetingId: String,
    companyNumber: Int
)
{
    emit(Resource.loading(null))
    val languageId = LanguageUtils.getLanguageId()
    // A selected patient account is required. A null account or patientId throws after loading was
    // emitted.
    val patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
    val param = VerifyMeetingGuarantorsRequest(
        mode,
        "android",
        doctorId,
        clinicId,
        patientId,
        meetingId,
        companyNumber,
        languageId
    )
    val response = vm.verifyMeetingGuarantorsUseCase.invoke(param)
    if (response.isSuccessful) {
        // The body is passed on unchanged and may be null even on success.
        emit(Resource.success(response.body()))
    } else {
        if(APIUtils.isJsonContentType(response.errorBody()!!))
        {
            val gson = Gson()
            val d = gson.fromJson(
                response.errorBody()?.string(),
                VerifyMeetingGuarantorsResponse::class.java
            )
            // As in the questions helper, failure carries the parsed body and its pError text.
            emit(Resource.failure(d,d.pError.toString()))
        }
        else {
            // Status text and code are joined with " : " and shown after a newline below the
            // service-issue string.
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
