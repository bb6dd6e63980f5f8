package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

/**
 * Read from the "result" of the GeneralResponse that createTempFile returns.
 */
data class CreateTempFileResponse(
    @SerializedName("tempCode") val tempCode: String? = null,
    @SerializedName("tempNo") val tempNo: Int? = null
)
