package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

/**
 * key 1 means the password was set; value is the server's message.
 */
data class SetNewPasswordResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
