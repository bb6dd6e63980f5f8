package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vital-sign category. lookupCode is a number as text (a VitalSignCategories value). Passed on
 * in a Bundle, hence Serializable.
 */
data class LookupResult(
    @SerializedName("lookupCode") val lookupCode: String = "0",
    @SerializedName("lookupName") val lookupName: String? = null
) : Serializable
