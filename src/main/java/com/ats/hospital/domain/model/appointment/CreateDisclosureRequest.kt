package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * consultationType is the check-in mode and goes out as "mode", deviceType as "deviceName".
 */
data class CreateDisclosureRequest(
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("deviceName") val deviceType: String,
    @SerializedName("isActive") val isActive: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("mode") val consultationType: Int,
    @SerializedName("patientId") val patientId: Long
)
