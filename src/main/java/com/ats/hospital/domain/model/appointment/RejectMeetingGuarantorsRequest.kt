package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * Same fields and keys as VerifyMeetingGuarantorsRequest.
 */
data class RejectMeetingGuarantorsRequest(
    @SerializedName("mode") val mode: Int,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("doctorId") val doctorId: Long,
    @SerializedName("clinicNo") val clinicNo: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("meetingId") val meetingId: String,
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("langId") val languageId: Int
)
