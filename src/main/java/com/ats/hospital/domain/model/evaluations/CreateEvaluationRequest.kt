package com.ats.hospital.domain.model.evaluations

import com.google.gson.annotations.SerializedName

/**
 * answers is "type_questionNo_rating" entries joined by ",,,".
 */
data class CreateEvaluationRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("serviceItemNo") val serviceItemNo: String,
    @SerializedName("answers") val answers: String
)
