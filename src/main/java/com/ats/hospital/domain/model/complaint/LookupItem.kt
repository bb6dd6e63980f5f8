package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * lookupCode is numeric text and is compared as an Int; lookupNo goes out as the request type.
 */
data class LookupItem(
    @SerializedName("lookupNo") val lookupNo: Int = 0,
    @SerializedName("lookupCode") val lookupCode: String = "",
    @SerializedName("lookupNameEN") val lookupNameEN: String? = null,
    @SerializedName("lookupNameAr") val lookupNameAr: String? = null
) : Serializable
