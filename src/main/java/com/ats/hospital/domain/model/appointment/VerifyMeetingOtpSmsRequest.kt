package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * The meeting keys of CancelMeetingOtpSmsRequest plus the code the patient typed.
 */
data class VerifyMeetingOtpSmsRequest(
    @SerializedName("mode") val mode: Int,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("meetingId") val meetingId: String,
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("verificationCode") val verificationCode: String
)
