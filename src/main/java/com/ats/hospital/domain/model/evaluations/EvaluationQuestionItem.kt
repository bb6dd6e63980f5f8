package com.ats.hospital.domain.model.evaluations

import com.google.gson.annotations.SerializedName

/**
 * ratingValue has no SerializedName: it holds the stars the patient gives on screen.
 */
data class EvaluationQuestionItem(
    @SerializedName("questionNo") val questionNo: Int? = null,
    @SerializedName("questionType") val questionType: Int? = null,
    @SerializedName("questionName") val questionName: String? = null,
    var ratingValue: Float = 0F
)
