package com.ats.hospital.domain.model.attachments

import com.google.gson.annotations.SerializedName

/**
 * path is the server path returned by the upload.
 */
data class AddPatientAttachmentRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("path") val path: String,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
