/*
 * Same keys as EvaluationsTemplateRequest plus questionType, an Int where
 * EvaluationTemplateResponse carries the question type id as text.
 */
package com.ats.hospital.domain.model.evaluations

import com.google.gson.annotations.SerializedName

data class EvaluationQuestionsRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("serviceItemNo") val serviceItemNo: String,
    @SerializedName("questionType") val questionType: Int
)
