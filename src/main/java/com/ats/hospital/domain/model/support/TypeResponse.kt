package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * A support request category; id is sent back as CreateSupportRequest.requestType.
 */
data class TypeResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null
)
