/*
 * Body with only the company and the language; languageId is serialized as "langId".
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

data class ContactMessageRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int
)
