package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

/**
 * pPatientId is sent as -1 by the only caller.
 */
data class PatientRelativesRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("pPatientId") val pPatientId: Long
)
