/*
 * Doctor search request body serialized by Gson, keyed by service mode, title, clinic, company and
 * language.
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

/**
 * patientId and tempNo are the only nullable fields.
 */
data class DoctorRequest(
    @SerializedName("serviceMode")
    val serviceMode: String,
    @SerializedName("titleDesc")
    val titleDesc: String,
    @SerializedName("clinicNo")
    val clinicNo: Int,
    @SerializedName("companyId")
    val companyId: Int,
    @SerializedName("langId")
    val langId: Int,
    @SerializedName("patientId")
    val patientId: Int?,
    @SerializedName("tempNo")
    val tempNo: Int?
)
