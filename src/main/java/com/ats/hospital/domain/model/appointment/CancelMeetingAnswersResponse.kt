package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * pError is empty or absent when the server accepted the call, otherwise it holds the reason.
 */
data class CancelMeetingAnswersResponse(
    @SerializedName("p_error") val pError: String? = null
)
