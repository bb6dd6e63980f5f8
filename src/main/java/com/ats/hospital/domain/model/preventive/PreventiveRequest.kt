/*
 * Request body for a patient's preventive test results; languageId goes out as langId.
 */
package com.ats.hospital.domain.model.preventive

import com.google.gson.annotations.SerializedName

data class PreventiveRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
