/*
 * Holds one appointment as Gson maps it, with clinic, doctor, company, date, status and billing
 * fields under the annotated keys. isItem has no annotation and defaults to true.
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable lets a whole instance go through Java serialization. Only doctorImage among
 * the strings is nullable.
 */
data class MyAppointmentItem(
    @SerializedName("clinicName") val clinicName: String,
    @SerializedName("time") val time: String,
    @SerializedName("statusDesc") val statusDesc: String,
    @SerializedName("status") val status: Int,
    @SerializedName("LineNo") val LineNo: Int,
    @SerializedName("doctorName") val doctorName: String,
    @SerializedName("doctorId") val doctorId: Long,
    @SerializedName("companyName") val companyName: String,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("clinicId") val clinicId: Int,
    @SerializedName("AppointmentNo") val AppointmentNo: String,
    @SerializedName("AppointmentDate") val AppointmentDate: String,
    @SerializedName("isArrived") val isArrived: Int,
    @SerializedName("isBilled") val isBilled: Int,
    @SerializedName("isEnabled") val isEnabled: Int,
    @SerializedName("billUrl") val billUrl: String,
    @SerializedName("doctorCode") val doctorCode: String,
    @SerializedName("doctorGender") val doctorGender: String,
    @SerializedName("doctorGenderName") val doctorGenderName: String,
    @SerializedName("doctorImage") val doctorImage: String?,
    var isItem: Boolean = true
) : Serializable {
    /**
     * Fills every data field with an empty string or zero, so doctorImage is "" rather than null,
     * and sets only isItem. Such an instance is told apart from a parsed one only by isItem.
     */
    constructor(isItem: Boolean) : this(
        "", "", "", 0, 0, "", 0L, "", 0, 0, "", "", 0, 0, 0, "", "", "", "", "", isItem
    )
}
