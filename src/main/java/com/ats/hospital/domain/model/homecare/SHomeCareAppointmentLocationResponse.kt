package com.ats.hospital.domain.model.homecare

import com.google.gson.annotations.SerializedName

/**
 * An empty or missing message means the location was saved; any other text is the server's error.
 */
data class SHomeCareAppointmentLocationResponse(
    @SerializedName("message") val message: String? = null
)
