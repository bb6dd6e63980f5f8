package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

/**
 * Patients send patientId and guests tempNo; the other one stays null and is left out.
 */
data class TimeSlotRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("resourceId") val resourceId: Int,
    @SerializedName("slotDate") val slotDate: String,
    @SerializedName("serviceMode") val serviceMode: String,
    @SerializedName("patientId") val patientId: Long?,
    @SerializedName("tempNo") val tempNo: Int?
)
