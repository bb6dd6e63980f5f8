package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

/**
 * patientId is a String: the profile screen passes the id as text.
 */
data class PatientInfoRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: String
)
