package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * slotDate is "dd-MM-yyyy"; slotTimeFrom and slotTimeTo are shown as they come.
 */
data class TimeSlotItem(
    @SerializedName("slotSerial") val slotSerial: Int = 0,
    @SerializedName("slotDate") val slotDate: String? = null,
    @SerializedName("slotTimeFrom") val slotTimeFrom: String? = null,
    @SerializedName("slotTimeTo") val slotTimeTo: String? = null,
    @SerializedName("periodDesc") val periodDesc: String? = null
) : Serializable
