package com.ats.hospital.domain.model.attachments

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * docName is the file's server path, docExt its extension ("pdf" for documents).
 */
data class Attachment(
    @SerializedName("docName") val docName: String? = null,
    @SerializedName("docExt") val docExt: String? = null
) : Serializable
