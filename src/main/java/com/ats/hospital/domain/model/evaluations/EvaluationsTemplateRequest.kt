package com.ats.hospital.domain.model.evaluations

import com.google.gson.annotations.SerializedName

/**
 * serviceItemNo identifies the evaluated visit.
 */
data class EvaluationsTemplateRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("serviceItemNo") val serviceItemNo: String
)
