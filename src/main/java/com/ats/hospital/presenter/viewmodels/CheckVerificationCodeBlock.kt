/*
 * Sends the one-time code the user typed to the view model's verification use case and reports
 * progress through the LiveData scope. It emits loading first, then exactly one outcome: success
 * with the response body, failure with the parsed JSON error body, or an error text built from the
 * HTTP status line.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.users.CheckVerificationCodeRequest
import com.ats.hospital.domain.model.users.CheckVerificationCodeResponse
import com.ats.hospital.utils.APIUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

suspend fun LiveDataScope<Resource<CheckVerificationCodeResponse>>.checkVerificationCodeBlock(
    patientId: Long,
    staffId: Int,
    tempNo: Int,
    vm: PatientUserVM
) {

    emit(Resource.loading(null))
    // The user input is read from vm.otpNumber with !!, so this block must run only after that
    // field holds a value.
    val request = CheckVerificationCodeRequest(
        tempKey = patientId,
        tempRelativeNo = staffId,
        pCompanyId = tempNo,
        userInput = vm.otpNumber.get()!!

    )
    val response = vm.checkVerificationCodeUseCase.invoke(request)
    if (response.isSuccessful) {
        emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            // The JSON error body is parsed into the same response type as a success, and its
            // value field becomes the failure message.
            val failureData = gson.fromJson(
                response.errorBody()?.string(),
                CheckVerificationCodeResponse::class.java
            )
            emit(Resource.failure(data = failureData, message = failureData.value))
        } else {
            // Non-JSON errors produce the service_issue text, a newline, then the raw reason
            // phrase and status code, for example "Not Found : 404".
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
