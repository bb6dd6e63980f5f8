package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * All three values go out as strings; typeCode picks the lookup list (vital-sign type).
 */
data class LookupRequest(
    @SerializedName("companyId") val companyId: String,
    @SerializedName("typeCode") val typeCode: String,
    @SerializedName("langId") val languageId: String
)
