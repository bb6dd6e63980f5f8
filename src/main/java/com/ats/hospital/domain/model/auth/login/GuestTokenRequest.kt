/*
 * A single field, written by Gson under the key "username".
 */
package com.ats.hospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

data class GuestTokenRequest(
    @SerializedName("username") val username: String
)
