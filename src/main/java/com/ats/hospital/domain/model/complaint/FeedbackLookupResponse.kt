/*
 * Reply pairing a nullable list of LookupItem with a message; same shape as
 * FeedbackStatusResponse.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class FeedbackLookupResponse(
    @SerializedName("result") val result: ArrayList<LookupItem>? = null,
    @SerializedName("message") val message: String? = null
)
