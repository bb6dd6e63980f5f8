package com.ats.hospital.domain.model.evaluations

import com.google.gson.annotations.SerializedName

/**
 * value is the question type id as text.
 */
data class EvaluationTemplateResponse(
    @SerializedName("value") val value: String? = null
)
