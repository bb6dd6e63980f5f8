package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

/**
 * The number given to the saved resumption.
 */
data class SaveResResult(
    @SerializedName("resumptionNo") val resumptionNo: Int? = null
)
