/*
 * Same keys as GetClinicsRequest plus an Int resourceId; the Kotlin property languageId is written
 * under the key "langId".
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

data class PeriodRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("resourceId") val resourceId: Int,
    @SerializedName("serviceMode") val serviceMode: String
)
