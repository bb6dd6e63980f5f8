package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * Used both to fetch and to cancel one support request.
 */
data class SupportDetailsRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("requestNo") val requestNo: Int
)
