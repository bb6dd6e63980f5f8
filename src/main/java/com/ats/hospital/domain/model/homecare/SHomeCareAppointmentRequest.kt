package com.ats.hospital.domain.model.homecare

import com.google.gson.annotations.SerializedName

/**
 * Parameters in the order HomeCareVM passes them; type picks which visits are listed.
 */
data class SHomeCareAppointmentRequest(
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("type") val type: Int
)
