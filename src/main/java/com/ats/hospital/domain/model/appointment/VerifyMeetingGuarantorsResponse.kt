/*
 * guarantors is null when the key is absent, unlike the empty default of
 * GetMeetingQuestionsResponse.questions.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class VerifyMeetingGuarantorsResponse(
    @SerializedName("guarantors") val guarantors: ArrayList<GuarantorItem>? = null,
    @SerializedName("p_error") val pError: String? = null
)
