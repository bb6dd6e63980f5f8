package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

/**
 * Shared reply of the booking calls. result is kept as raw JSON, and each caller parses it into
 * its own type (a list through a TypeToken, or a single object).
 */
data class GeneralResponse(
    @SerializedName("result") val result: JsonElement? = null,
    @SerializedName("message") val message: String? = null
)
