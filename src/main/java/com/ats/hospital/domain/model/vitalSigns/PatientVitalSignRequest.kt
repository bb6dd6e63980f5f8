package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * Parameters in the order VitalSignsVM passes them; it sends mode 2. Null dates leave that end of
 * the range open.
 */
data class PatientVitalSignRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("fromDate") val fromDate: String?,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("mode") val mode: Int,
    @SerializedName("signType") val signType: String,
    @SerializedName("toDate") val toDate: String?
)
