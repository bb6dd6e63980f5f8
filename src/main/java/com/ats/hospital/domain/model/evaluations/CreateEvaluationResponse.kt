package com.ats.hospital.domain.model.evaluations

import com.google.gson.annotations.SerializedName

/**
 * key 1 means the evaluation was saved; otherwise value holds the reason.
 */
data class CreateEvaluationResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
