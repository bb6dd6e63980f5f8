/*
 * clinics is null, not empty, when the reply has no "clinics" key, so callers must check.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class GetMeetingClinicsResponse(
    @SerializedName("clinics") val clinics: ArrayList<TeleClinic>? = null,
    @SerializedName("p_error") val pError: String? = null
)
