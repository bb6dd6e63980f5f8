package com.ats.hospital.domain.model.pdf

import com.google.gson.annotations.SerializedName

/**
 * reportUrl is appended to the report viewer address.
 */
data class GeneratePDFResponse(
    @SerializedName("reportUrl") val reportUrl: String? = null
)
