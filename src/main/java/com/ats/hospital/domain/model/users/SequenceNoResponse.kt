package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

/**
 * key is the sequence number as text; the guest OTP request sends it back as tempNo.
 */
data class SequenceNoResponse(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null
)
