/*
 * Reply whose result is a nullable list of SHomeCareAppointment, without a message.
 */
package com.ats.hospital.domain.model.homecare

import com.google.gson.annotations.SerializedName

data class SHomeCareAppointmentResponse(
    @SerializedName("result") val result: ArrayList<SHomeCareAppointment>? = null
)
