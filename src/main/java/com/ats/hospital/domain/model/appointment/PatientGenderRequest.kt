/*
 * Three values for the gender lookup; Gson writes languageId as "langId" and keeps the other keys.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class PatientGenderRequest(
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("langId") val languageId: Int
)
