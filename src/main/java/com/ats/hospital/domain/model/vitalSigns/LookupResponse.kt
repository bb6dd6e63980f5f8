package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * result is mutable: the categories screen sorts it in place.
 */
data class LookupResponse(
    @SerializedName("result") val result: ArrayList<LookupResult>? = null
)
