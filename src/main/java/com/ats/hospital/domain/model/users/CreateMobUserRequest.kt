/*
 * Carries the fields needed to create a mobile user account tied to an existing patientId; Gson
 * writes each one under its annotated key.
 */
package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

data class CreateMobUserRequest constructor(
    @SerializedName("langId") val langId: Int,
    @SerializedName("userName") val userName: String,
    @SerializedName("password") val password: String,
    @SerializedName("email") val email: String,
    @SerializedName("patientId") val patientId: Long
)
