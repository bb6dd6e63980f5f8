package com.ats.hospital.domain.model.attachments

import com.google.gson.annotations.SerializedName

/**
 * An empty or absent message means the attachment was saved.
 */
data class AddPatientAttachmentResponse(
    @SerializedName("message") val message: String? = null
)
