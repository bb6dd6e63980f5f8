package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * One support request in full; keys as in SupportResponse.
 */
data class SupportDetailsResponse(
    @SerializedName("requestNo") val requestNo: Int? = null,
    @SerializedName("requestType") val requestType: String? = null,
    @SerializedName("requestDesc") val requestDesc: String? = null,
    @SerializedName("locationDesc") val locationDesc: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("statusDesc") val statusDesc: String? = null,
    @SerializedName("requestDate") val requestDate: String? = null,
    @SerializedName("closeRemarks") val closeRemarks: String? = null,
    @SerializedName("evaluateNo") val evaluateNo: String? = null
)
