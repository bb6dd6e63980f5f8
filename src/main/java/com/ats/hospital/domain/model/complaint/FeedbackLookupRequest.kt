package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

/**
 * lookupType picks the lookup group.
 */
data class FeedbackLookupRequest(
    @SerializedName("lookupType") val lookupType: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val langId: Int
)
