package com.ats.alahsahospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

/**
 * Keys follow PatientLoginRequest: language goes out as "langId" and deviceToken as "tokenNo".
 */
data class PatientLoginWithNationalIdRequest(
    @SerializedName("nationalId")
    val nationalId: String,
    @SerializedName("langId")
    val language: Int,
    @SerializedName("hospital")
    val hospital: Int,
    @SerializedName("tokenNo")
    val deviceToken: String
)
