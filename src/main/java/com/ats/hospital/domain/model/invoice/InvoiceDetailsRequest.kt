package com.ats.hospital.domain.model.invoice

import com.google.gson.annotations.SerializedName

/**
 * Shared by both invoice-details calls; billNo and companyId come from the chosen Invoice.
 */
data class InvoiceDetailsRequest(
    @SerializedName("companyId") val companyId: Int?,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("billNo") val billNo: String?
)
