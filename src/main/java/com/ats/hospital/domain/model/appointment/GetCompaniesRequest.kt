/*
 * Only the language is renamed on the wire: languageId becomes "langId".
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class GetCompaniesRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("mode") val mode: Int
)
