/*
 * Registers a mobile user for a patient through the view model's use case, tagging the request
 * with the current language id. Results reach the LiveData scope as loading, then success, a
 * failure parsed from a JSON error body, or an error text taken from the raw HTTP status.
 */
package com.ats.hospital.presenter.viewmodels

import androidx.lifecycle.LiveDataScope
import com.ats.hospital.R
import com.ats.hospital.domain.model.users.CreateMobUserRequest
import com.ats.hospital.domain.model.users.CreateMobUserResponse
import com.ats.hospital.utils.APIUtils
import com.ats.hospital.utils.LanguageUtils
import com.google.gson.Gson
import com.mindorks.retrofit.coroutines.utils.Resource

suspend fun LiveDataScope<Resource<CreateMobUserResponse>>.createMobUserBlock(
    userName : String,
    password : String,
    email : String,
    patientId : Long,
    vm: PatientUserVM
) {
    emit(Resource.loading(null))
    val request = CreateMobUserRequest(
        langId = LanguageUtils.getLanguageId(),
        userName = userName,
        password = password,
        email = email,
        patientId = patientId
    )
    val response = vm.createMobUserUseCase.invoke(request)
    if (response.isSuccessful) {
        emit(Resource.success(data = response.body()))
    } else {
        if (APIUtils.isJsonContentType(response.errorBody()!!)) {
            val gson = Gson()
            // Reading the error body consumes its stream, so it is read only here. The parsed
            // value field becomes the failure message.
            val failureData = gson.fromJson(response.errorBody()?.string(), CreateMobUserResponse::class.java)
            emit(Resource.failure(data = failureData, message = failureData.value))
        } else {
            // The message is the service_issue string, a newline and the raw status line, for
            // example "Bad Request : 400".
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
