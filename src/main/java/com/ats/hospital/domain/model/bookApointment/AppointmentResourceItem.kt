package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bookable doctor with the first free slot date ("dd-MM-yyyy ..."). doctorName, clinicName and
 * slotDate are read without null checks, so they default to "" when the key is absent.
 */
data class AppointmentResourceItem(
    @SerializedName("resourceId") val resourceId: Int = 0,
    @SerializedName("companyId") val companyId: Int? = null,
    @SerializedName("clinicNo") val clinicNo: Int? = null,
    @SerializedName("clinicName") val clinicName: String = "",
    @SerializedName("doctorCode") val doctorCode: String? = null,
    @SerializedName("doctorName") val doctorName: String = "",
    @SerializedName("doctorGender") val doctorGender: String? = null,
    @SerializedName("doctorImage") val doctorImage: String? = null,
    @SerializedName("jobName") val jobName: String? = null,
    @SerializedName("slotDate") val slotDate: String = ""
) : Serializable
