/*
 * Reply pairing a nullable list of StatusItem with a message; same shape as
 * FeedbackLookupResponse.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class FeedbackStatusResponse(
    @SerializedName("result") val result: ArrayList<StatusItem>? = null,
    @SerializedName("message") val message: String? = null
)
