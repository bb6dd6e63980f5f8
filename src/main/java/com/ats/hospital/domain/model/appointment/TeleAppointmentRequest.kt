package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * type is the upcoming/previous tab value as text; mode is the check-in mode.
 */
data class TeleAppointmentRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("type") val type: String,
    @SerializedName("mode") val mode: Int
)
