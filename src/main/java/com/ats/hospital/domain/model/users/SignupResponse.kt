package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

/**
 * key -1 marks a rejected signup; value is the server's message.
 */
data class SignupResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
