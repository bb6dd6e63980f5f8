package com.ats.hospital.domain.model.payment

import com.google.gson.annotations.SerializedName

/**
 * pError is the server's message; VISIT lists the visits the payment created.
 */
data class PaymentStatusResponse(
    @SerializedName("pError") val pError: String? = null,
    @SerializedName("VISIT") val VISIT: ArrayList<Visit>? = null
)
