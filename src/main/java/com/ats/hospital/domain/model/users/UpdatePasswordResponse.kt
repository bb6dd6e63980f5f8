/*
 * Reply to a password update; key is -1 when the object is built in code without one.
 */
package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

data class UpdatePasswordResponse constructor(
    @SerializedName("value") val value: String,
    @SerializedName("key") var key: Int = -1
)
