package com.ats.hospital.domain.model.invoice

import com.google.gson.annotations.SerializedName

/**
 * Shared by the sajaya/homecare and the Invoices list calls. The dates are the filter range, in the
 * format the filter sheet produces; null leaves that end open.
 */
data class GetInvoicesRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("fromDate") val fromDate: String?,
    @SerializedName("toDate") val toDate: String?,
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
