/*
 * Body naming one patient within a company and language; languageId is serialized as "langId".
 */
package com.ats.hospital.domain.model.optometry

import com.google.gson.annotations.SerializedName

data class LastOptometryRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
