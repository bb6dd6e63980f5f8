package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

// Root Response
data class SaveResumptionResponse(
    @SerializedName("result") val result: SaveResResult,
    @SerializedName("message") val message: String,
    @SerializedName("dateTime") val dateTime: String,
    @SerializedName("code") val code: String
)
