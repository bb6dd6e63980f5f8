package com.ats.hospital.domain.model.invoice

import com.google.gson.annotations.SerializedName

/**
 * One service line of an invoice.
 */
data class InvoiceDetails(
    @SerializedName("serviceName") val serviceName: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("totalAmount") val totalAmount: String? = null
)
