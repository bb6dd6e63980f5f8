/*
 * Body of company and language, same shape as CityRequest; languageId goes as "langId".
 */
package com.ats.hospital.domain.model.lookups

import com.google.gson.annotations.SerializedName

data class NationalityRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int
)
