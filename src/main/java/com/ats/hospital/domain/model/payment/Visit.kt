package com.ats.hospital.domain.model.payment

import com.google.gson.annotations.SerializedName

/**
 * A visit created by a successful payment.
 */
data class Visit(
    @SerializedName("VISIT_NO") val visitNo: String? = null
)
