package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * Keys match the other meeting requests; languageId goes out as "langId".
 */
data class CancelMeetingAnswersRequest(
    @SerializedName("mode") val mode: Int,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("meetingId") val meetingId: String,
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("langId") val languageId: Int
)
