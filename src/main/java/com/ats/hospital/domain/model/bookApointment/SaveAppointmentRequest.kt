/*
 * Holds the fields for saving a slot: language, service mode, slot serial, resource and company
 * ids. tempNo and patientId are nullable, and Gson keys every field by its annotation.
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

data class SaveAppointmentRequest(
    @SerializedName("langId") val langId: Int,
    @SerializedName("serviceMode") val serviceMode: String,
    @SerializedName("slotSerial") val slotSerial: Int,
    @SerializedName("resourcesId") val resourcesId: Int,
    @SerializedName("tempNo") val tempNo: Int?,
    @SerializedName("patientId") val patientId: Long?,
    @SerializedName("companyId") val companyId: Int,
)
