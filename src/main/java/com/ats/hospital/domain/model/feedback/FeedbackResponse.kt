package com.ats.hospital.domain.model.feedback

import com.google.gson.annotations.SerializedName

/**
 * key 1 means the feedback was sent; otherwise value holds the reason.
 */
data class FeedbackResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
