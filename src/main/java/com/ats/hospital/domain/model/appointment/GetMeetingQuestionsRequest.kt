/*
 * Request body for fetching a meeting's questions, serialized by Gson with the keys named in its
 * annotations.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * languageId is sent as "langId", and isPregnant is sent as an Int, not a boolean.
 */
data class GetMeetingQuestionsRequest(
    @SerializedName("langId")
    val languageId: Int,
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("companyNo")
    val companyNo: Int,
    @SerializedName("meetingId")
    val meetingId: String,
    @SerializedName("patientId")
    val patientId: Long,
    @SerializedName("clinicNo")
    val clinicNo: Int,
    @SerializedName("doctorId")
    val doctorId: Long,
    @SerializedName("isPregnant")
    val isPregnant: Int
)
