package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

/**
 * The guest's registration data (GuestUser) sent to open a temporary file.
 */
data class CreateTempFileRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val langId: Int,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("fatherName") val fatherName: String,
    @SerializedName("midName") val midName: String,
    @SerializedName("familyName") val familyName: String,
    @SerializedName("birthDate") val birthDate: String,
    @SerializedName("gender") val gender: Int,
    @SerializedName("docNo") val docNo: String,
    @SerializedName("telNo") val telNo: String,
    @SerializedName("sequenceNo") val sequenceNo: String
)
