package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * path is where the server stored the uploaded files; empty or null when nothing was stored.
 */
data class UploadImageResponse(
    @SerializedName("path") val path: String? = null
)
