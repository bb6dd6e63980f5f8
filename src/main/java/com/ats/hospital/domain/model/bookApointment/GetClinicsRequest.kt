/*
 * Like GetBookingCompaniesRequest but scoped to one companyId; languageId is written under the
 * JSON key "langId".
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

data class GetClinicsRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("serviceMode") val serviceMode: String
)
