/*
 * Body with the chosen latitude and longitude for one visit; appointmentNo is an Int here, though
 * SHomeCareAppointment holds it as a String.
 */
package com.ats.hospital.domain.model.homecare

import com.google.gson.annotations.SerializedName

data class SHomeCareAppointmentLocationRequest(
    @SerializedName("appointmentNo") val appointmentNo: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
