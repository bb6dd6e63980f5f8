package com.ats.hospital.domain.model.payment

import com.google.gson.annotations.SerializedName

/**
 * Keys follow CheckoutIdRequest. cardType is 1 for MADA, else 0; checkoutId is the HyperPay
 * resource path or checkout id being checked.
 */
data class PaymentStatusRequest(
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("langId") val langId: Int,
    @SerializedName("meetingId") val meetingId: String,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("paymentId") val paymentId: String,
    @SerializedName("cardType") val cardType: Int,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("checkoutId") val checkoutId: String
)
