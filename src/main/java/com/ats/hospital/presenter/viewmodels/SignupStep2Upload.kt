package com.ats.hospital.presenter.viewmodels

import android.net.Uri

import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.utils.FileUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadSignupStep2Image(vm: PatientUserVM, fileUri: Uri) {
    val file    = FileUtils.from(App.appContext, fileUri)
    val body    = file.asRequestBody("image/*".toMediaTypeOrNull())
    val part    = MultipartBody.Part.createFormData("file", file.name, body)
    vm.supportUseCase.uploadSupportImage(part)
        .collect { resource ->
            val current = vm.supportAttachmentList.toMutableList()
            when (resource) {
                is Resource.Failure -> {
                    // The fixed service text comes first, then the exception's message, or a
                    // generic fallback when it has none.
                    val msg = vm.context.getString(R.string.service_issue) + "\n" +
                            (resource.exception.localizedMessage ?: vm.context.getString(R.string.something_went_wrong))
                    vm.updateMessage(msg)
                }
                is Resource.Progress -> {
                    vm.updateProgress(resource.isLoading)
                }
                is Resource.Success  -> {
                    // image_path wins; path is used only when image_path is null.
                    val path = resource.value.image_path ?: resource.value.path
                    // A success flagged as an error, or one with no path, leaves the list
                    // unchanged.
                    if (!resource.value.error && !path.isNullOrEmpty()) {
                        current.add(path)
                        vm.supportAttachmentList = current
                        vm.updateAttachmentsLiveData(current)
                    }
                }
            }
        }
}
