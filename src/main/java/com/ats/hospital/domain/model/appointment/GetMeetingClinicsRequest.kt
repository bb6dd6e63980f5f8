/*
 * Adds the company and patient to the language and mode; only languageId is renamed, to "langId".
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class GetMeetingClinicsRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("mode") val mode: Int,
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("patientId") val patientId: Long
)
