/*
 * Request body for creating a meeting encounter, carrying meeting, patient, doctor, clinic and
 * company identifiers and serialized by Gson.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the annotations, so languageId is sent as "langId".
 */
data class CreateMeetingEncountersRequest(
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("doctorId")
    val doctorId: Long,
    @SerializedName("clinicNo")
    val clinicNo: Int,
    @SerializedName("patientId")
    val patientId: Long,
    @SerializedName("meetingId")
    val meetingId: String,
    @SerializedName("companyNo")
    val companyNo: Int,
    @SerializedName("langId")
    val languageId: Int
)
