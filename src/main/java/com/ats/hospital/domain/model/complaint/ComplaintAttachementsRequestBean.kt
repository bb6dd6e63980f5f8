package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One uploaded file attached to a complaint or resumption, by its server path.
 */
data class ComplaintAttachementsRequestBean(
    @SerializedName("filePath") val filePath: String
) : Serializable
