package com.ats.hospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

/**
 * A refused login comes back with token "-1" and the reason in errMessage.
 */
data class LoginResponse(
    @SerializedName("token") val token: String? = null,
    @SerializedName("errMessage") val errMessage: String? = null
)
