/*
 * Sends a patient's password-reset request and emits its progress to a LiveData scope: loading
 * first, then the response body on success, a parsed JSON error body as failure, or an error text
 * built from the raw HTTP status.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope

import com.ats.hospital.R
import com.ats.hospital.domain.model.users.SetNewPasswordRequest
import com.ats.hospital.domain.model.users.SetNewPasswordResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

suspend fun resetPasswordEmission(
    vm: PatientUserVM,
    patientId: Long,
    scope: LiveDataScope<Resource<SetNewPasswordResponse>>
) {
    scope.emit(Resource.loading(null))
    // The new password comes from vm.resetConfirmPassword, which must be set before this runs, or
    // the non-null assertion throws.
    val response = vm.resetPasswordUseCase(
        SetNewPasswordRequest(
            patientId,
            LanguageUtils.getLanguageId(),
            vm.resetConfirmPassword.get()!!
        )
    )
    if (response.isSuccessful) {
        scope.emit(Resource.success(response.body()))
    } else if (APIUtils.isJsonContentType(response.errorBody()!!)) {
        val err  = response.errorBody()?.string()
        // A JSON error body is read into the success type, and its value field becomes the failure
        // message.
        val json = Gson().fromJson(err, SetNewPasswordResponse::class.java)
        scope.emit(Resource.failure(json, json.value))
    } else {
        val serviceIssue = vm.context.getString(R.string.service_issue)
        val errMsg       = "${response.raw().message} : ${response.raw().code}"
        scope.emit(Resource.error(null, serviceIssue + "\n" + (errMsg ?: vm.context.getString(R.string.something_went_wrong))))
    }
}
