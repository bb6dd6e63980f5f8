package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other meeting replies, the reason comes under "p_error_msgs".
 */
data class CancelMeetingEncounterResponse(
    @SerializedName("p_error_msgs") val pErrorMsgs: String? = null
)
