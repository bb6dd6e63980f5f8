package com.ats.alahsahospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

/**
 * Same shape as LoginResponse: a token on success, or token "-1" with errMessage when the national
 * id is refused.
 */
data class LoginWithNationalIdResponse(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("errMessage")
    val errMessage: String? = null
)
