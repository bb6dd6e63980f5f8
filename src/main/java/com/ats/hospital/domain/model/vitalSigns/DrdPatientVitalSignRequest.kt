package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * Hospital-recorded readings of one vital sign. Parameters in the order VitalSignsVM passes them;
 * it sends mode 1.
 */
data class DrdPatientVitalSignRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("mode") val mode: Int,
    @SerializedName("vitalCode") val vitalCode: String,
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
