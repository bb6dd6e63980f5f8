/*
 * Fetches insurance text for the current language and the given mode through the CheckinVM use
 * case, and publishes the outcome in a LiveData builder scope. It emits loading first, then
 * success with the body, failure with the JSON error body parsed into the response type, or an
 * error that joins a service-issue string with the HTTP status text.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.appointment.GetInsuranceTextRequest
import com.ats.hospital.domain.model.appointment.GetInsuranceTextResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

internal suspend fun LiveDataScope<Resource<GetInsuranceTextResponse>>.getTeleInsuranceText(
    vm : CheckinVM,
    mode: Int
)
{
    // Loading is emitted before the suspending call so observers can show progress while it runs.
    emit(Resource.loading(null))
    val languageId = LanguageUtils.getLanguageId()
    val params = GetInsuranceTextRequest(languageId, mode)
    val response = vm.getTeleInsuranceTextUseCase.invoke(params)
    if (response.isSuccessful) {
        emit(Resource.success(response.body()))
    } else {
        if(APIUtils.isJsonContentType(response.errorBody()!!))
        {
            val gson = Gson()
            val d = gson.fromJson(
                response.errorBody()?.string(),
                GetInsuranceTextResponse::class.java
            )
            // The failure message is a fixed localized string, not a field read from the parsed
            // body.
            emit(Resource.failure(d,vm.context.getString(R.string.something_went_wrong)))
        }
        else {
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
