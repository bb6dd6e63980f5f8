package com.ats.hospital.domain.model.lookups

import com.google.gson.annotations.SerializedName

/**
 * Districts are listed per city.
 */
data class DistrictRequest(
    @SerializedName("cityNo") val cityNo: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int
)
