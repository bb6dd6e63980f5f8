package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * Attachments of one support request, by its requestNo.
 */
data class AttachmentRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("requestNo") val requestNo: Int
)
