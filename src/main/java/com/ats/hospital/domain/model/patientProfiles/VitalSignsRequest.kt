/*
 * Request body for a patient's vital signs, keyed by company, language and patient.
 */
package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

data class VitalSignsRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
