/*
 * Unlike LoginResponse, the failure text comes under "errorMessage"; absent keys leave nulls.
 */
package com.ats.hospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

data class GuestTokenResponse(
    @SerializedName("token") val token: String? = null,
    @SerializedName("errorMessage") val errorMessage: String? = null
)
