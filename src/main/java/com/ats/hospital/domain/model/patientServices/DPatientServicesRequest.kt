package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * The doctor's view of a patient's active services.
 */
data class DPatientServicesRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
