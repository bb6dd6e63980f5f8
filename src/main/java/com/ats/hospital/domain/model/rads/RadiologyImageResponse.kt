package com.ats.hospital.domain.model.rads

import com.google.gson.annotations.SerializedName

/**
 * key 0 means value is the image viewer URL; otherwise value is the error text.
 */
data class RadiologyImageResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
