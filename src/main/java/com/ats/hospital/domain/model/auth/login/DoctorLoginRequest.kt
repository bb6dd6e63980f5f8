package com.ats.hospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

/**
 * Keys follow PatientLoginRequest; hospital is the company (group) number chosen on the screen.
 */
data class DoctorLoginRequest(
    @SerializedName("nickName") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("companyId") val hospital: Int,
    @SerializedName("tokenNo") val deviceToken: String,
    @SerializedName("langId") val language: Int
)
