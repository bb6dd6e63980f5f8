package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * Rates a closed support request; evaluateNo is the rating.
 */
data class EvaluationRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("requestNo") val requestNo: Int,
    @SerializedName("evaluateNo") val evaluateNo: Int
)
