/*
 * Login request body that Gson writes to JSON with keys matching the property names: device code,
 * nickname, password, token and language.
 */
package com.ats.hospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

data class PatientLoginRequest(
    @SerializedName("deviceCode")
    val deviceCode: Int,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("tokenNo")
    val tokenNo: String,
    @SerializedName("langId")
    val langId: Int
)
