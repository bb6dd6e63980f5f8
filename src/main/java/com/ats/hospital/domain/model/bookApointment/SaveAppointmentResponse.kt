package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The booking succeeded when result.appointmentNo is above zero; otherwise message says why. It is
 * handed to the result dialog as a Serializable extra.
 */
data class SaveAppointmentResponse(
    @SerializedName("result") val result: AppointmentResult? = null,
    @SerializedName("message") val message: String? = null
) : Serializable {
    data class AppointmentResult(
        @SerializedName("appointmentNo") val appointmentNo: Int? = null
    ) : Serializable
}
