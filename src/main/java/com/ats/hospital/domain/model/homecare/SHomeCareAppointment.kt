package com.ats.hospital.domain.model.homecare

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One home-care visit. It travels to the map screen as a Serializable under KEY_HOME_CARE_APPT,
 * which reads appointmentNo as a number string. latitude / longitude: the place pinned for it, if any.
 */
data class SHomeCareAppointment(
    @SerializedName("appointmentNo") val appointmentNo: String = "0",
    @SerializedName("appointmentDate") val appointmentDate: String? = null,
    @SerializedName("serviceName") val serviceName: String? = null,
    @SerializedName("statusDesc") val statusDesc: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
) : Serializable
