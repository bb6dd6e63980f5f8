/*
 * Gson body of language and serviceMode text; the Kotlin property languageId goes out as "langId".
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

data class GetBookingCompaniesRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("serviceMode") val serviceMode: String
)
