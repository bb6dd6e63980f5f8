package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * questions is never null when the key is absent: it keeps the empty default.
 */
data class GetMeetingQuestionsResponse(
    @SerializedName("questions") val questions: ArrayList<TeleQuestionItem> = arrayListOf(),
    @SerializedName("p_error") val pError: String? = null
)
