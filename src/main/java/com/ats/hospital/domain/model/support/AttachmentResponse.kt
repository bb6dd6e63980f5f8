package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * filePath is appended to the file viewer address to show the image.
 */
data class AttachmentResponse(
    @SerializedName("filePath") val filePath: String? = null
)
