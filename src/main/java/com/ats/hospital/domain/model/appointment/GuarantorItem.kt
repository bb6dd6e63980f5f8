package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One payer of a tele meeting; it travels between the check-in screens as a Serializable extra.
 */
data class GuarantorItem(
    @SerializedName("guarantor_no") val guarantorNo: Int? = null,
    @SerializedName("guarantor_name") val guarantorName: String? = null,
    @SerializedName("patient_amount") val patientAmount: String? = null,
    @SerializedName("payment_id") val paymentId: String? = null
) : Serializable
