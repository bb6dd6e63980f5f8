package com.ats.hospital.domain.model.pdf

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Asks the server for a report URL. Passed to the PDF screen under KEY_PDF_REQUEST, hence
 * Serializable; the values come straight from the report's item, so they may be null.
 */
data class GeneratePDFRequest(
    @SerializedName("companyId") val companyId: Int?,
    @SerializedName("reportName") val reportName: String?,
    @SerializedName("reportParameters") val reportParameters: String?
) : Serializable
