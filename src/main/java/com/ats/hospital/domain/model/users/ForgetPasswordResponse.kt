package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

/**
 * key 1 means the mobile user exists and an OTP step follows; value is the server's message.
 */
data class ForgetPasswordResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
