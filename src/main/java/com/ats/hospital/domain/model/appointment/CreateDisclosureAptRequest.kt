package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * Callers pass the values by position: language first, appointment id last.
 */
data class CreateDisclosureAptRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("isActive") val isActive: Int,
    @SerializedName("mode") val mode: Int,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("appointmentId") val appointmentId: Int
)
