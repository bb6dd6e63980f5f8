/*
 * Body that cancels one appointment by its number, sent as text; languageId goes out under the
 * JSON key "langId".
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

data class CancelAppointmentRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("appointmentNo") val appointmentNo: String,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
