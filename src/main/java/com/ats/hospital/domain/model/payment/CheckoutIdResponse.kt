/*
 * Wraps the single result_val string read from a checkout-ID reply.
 */
package com.ats.hospital.domain.model.payment

import com.google.gson.annotations.SerializedName

data class CheckoutIdResponse(
    @SerializedName("result_val")
    val result_val: String
)
