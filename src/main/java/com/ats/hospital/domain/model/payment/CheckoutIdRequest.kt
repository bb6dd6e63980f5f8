/*
 * Describes a payment checkout request that Gson turns into JSON, using each field's annotated key
 * rather than its Kotlin name.
 */
package com.ats.hospital.domain.model.payment

import com.google.gson.annotations.SerializedName

/**
 * paymentType is written under the key "paymenTtype". amount is sent as a String, not a number.
 * cardType, payWithStc and stcMode travel as Int values.
 */
data class CheckoutIdRequest(
    @SerializedName("companyNo")
    val companyNo: Int,
    @SerializedName("langId")
    val langId: Int,
    @SerializedName("meetingId")
    val meetingId: String,
    @SerializedName("patientId")
    val patientId: Long,
    @SerializedName("paymentId")
    val paymentId: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("paymenTtype")
    val paymentType: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("cardType")
    val cardType: Int,
    @SerializedName("payWithStc")
    val payWithStc: Int,
    @SerializedName("stcMode")
    val stcMode: Int,
    @SerializedName("mobileNo")
    val mobileNo: String
)
