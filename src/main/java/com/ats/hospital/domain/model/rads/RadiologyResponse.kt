package com.ats.hospital.domain.model.rads

import com.google.gson.annotations.SerializedName

/**
 * value is the report as HTML; key -1 means there is no report.
 */
data class RadiologyResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
