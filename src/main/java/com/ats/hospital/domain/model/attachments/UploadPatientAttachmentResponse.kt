package com.ats.hospital.domain.model.attachments

import com.google.gson.annotations.SerializedName

/**
 * result holds the server path of each uploaded file, in upload order.
 */
data class UploadPatientAttachmentResponse(
    @SerializedName("result") val result: ArrayList<String>? = null,
    @SerializedName("message") val message: String? = null
)
