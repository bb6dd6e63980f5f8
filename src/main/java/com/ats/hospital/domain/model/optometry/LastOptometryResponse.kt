package com.ats.hospital.domain.model.optometry

import com.google.gson.annotations.SerializedName

/**
 * The patient's latest eye exams, each an OptometryItem.
 */
data class LastOptometryResponse(
    @SerializedName("result") val result: ArrayList<OptometryItem>? = null
)
