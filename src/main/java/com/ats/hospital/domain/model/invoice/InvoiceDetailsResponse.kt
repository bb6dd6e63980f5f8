package com.ats.hospital.domain.model.invoice

import com.google.gson.annotations.SerializedName

/**
 * A null or empty result is shown as "no details".
 */
data class InvoiceDetailsResponse(
    @SerializedName("result") val result: ArrayList<InvoiceDetails>? = null
)
