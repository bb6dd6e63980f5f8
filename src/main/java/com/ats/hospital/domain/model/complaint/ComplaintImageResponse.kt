/*
 * Reply holding a nullable list of FeedbackImage as result, next to a message text.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class ComplaintImageResponse(
    @SerializedName("result") val result: ArrayList<FeedbackImage>? = null,
    @SerializedName("message") val message: String? = null
)
