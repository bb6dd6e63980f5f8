package com.ats.hospital.data.repoImpl

import com.ats.hospital.domain.model.support.UploadImageResponse2
import okhttp3.MultipartBody
import retrofit2.Response

// Deferred API call that uploads the support image when invoked
internal fun AlahsaRepoImpl.uploadSupportImageCall(
    imageFile: MultipartBody.Part
): suspend () -> Response<UploadImageResponse2> = {
    apiEndpoints.uploadSupportImage(imageFile)
}
