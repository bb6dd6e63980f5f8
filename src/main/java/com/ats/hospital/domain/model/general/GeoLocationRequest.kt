/*
 * Same two keys as AboutUsRequest: companyId and the language under "langId".
 */
package com.ats.hospital.domain.model.general

import com.google.gson.annotations.SerializedName

data class GeoLocationRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int
)
