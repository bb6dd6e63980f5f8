package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * Property names are the callers'; the keys are those of the other meeting requests (appointId is
 * the mode, roomId the meeting id). patientAnswers is "questionId=answer" pairs joined by commas.
 */
data class CreateMeetingAnswersRequest(
    @SerializedName("mode") val appointId: Int,
    @SerializedName("deviceName") val deviceType: String,
    @SerializedName("patientAnswers") val patientAnswers: String,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("isPregnant") val patientPregnant: Int,
    @SerializedName("meetingId") val roomId: String,
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("langId") val languageId: Int
)
