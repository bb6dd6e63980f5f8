package com.ats.hospital.domain.model.procedural

import com.google.gson.annotations.SerializedName

/**
 * procedureNo is ProceduralReportResponse.PROCEDURENO.
 */
data class ProceduralDetailsRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("procedureNo") val procedureNo: String,
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
