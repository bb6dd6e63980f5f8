package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * fileType is "pdf" for documents; filePath is the server path.
 */
data class FeedbackImage(
    @SerializedName("fileType") val fileType: String? = null,
    @SerializedName("filePath") val filePath: String? = null
) : Serializable
