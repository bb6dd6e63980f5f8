package com.ats.hospital.presenter.viewmodels

import android.net.Uri

import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.utils.FileUtils
import com.mindorks.retrofit.coroutines.utils.Status

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads the sign-up document; SignupStep2Collector takes the uploaded image's name and reports
 * success, on which the screen sends the sign-up.
 */
suspend fun uploadSignupStep2Image(vm: PatientUserVM, fileUri: Uri) {
    val file    = FileUtils.from(App.appContext, fileUri)
    val body    = file.asRequestBody("image/*".toMediaTypeOrNull())
    val part    = MultipartBody.Part.createFormData("file", file.name, body)
    vm.supportUseCase.uploadSupportImage(part)
        .collect { resource ->
            when (resource?.status) {
                Status.LOADING -> {
                    vm.setUiState(UIState.LOADING)
                }
                Status.SUCCESS -> {
                    vm.setUiState(UIState.SUCCESS)
                    SignupStep2Collector(vm).emit(resource)
                }
                else -> {
                    vm.setUiState(UIState.SUCCESS)
                    // The fixed service text comes first, then the server's message, or a generic
                    // fallback when it has none. The sign-up screen itself shows only the
                    // service_issue resource.
                    val msg = vm.context.getString(R.string.service_issue) + "\n" +
                            (resource?.message ?: vm.context.getString(R.string.something_went_wrong))
                    vm.validationCallbacks.onFailure(msg, R.string.service_issue)
                }
            }
        }
}
