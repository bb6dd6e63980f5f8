package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

// Root Response
data class SaveComplaintResponse(
    @SerializedName("result") val result: SaveResult,
    @SerializedName("message") val message: String,
    @SerializedName("dateTime") val dateTime: String,
    @SerializedName("code") val code: String
)
