/*
 * Reply to mobile-user creation; Gson reads patient_id in snake_case alongside key and value.
 */
package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

data class CreateMobUserResponse constructor(
    @SerializedName("key") val key: Int,
    @SerializedName("patient_id") val patient_id: Int,
    @SerializedName("value") val value: String
)
