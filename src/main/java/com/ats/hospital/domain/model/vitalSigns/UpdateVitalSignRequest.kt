package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * The add request's fields plus sequenceNo, which names the reading to change.
 */
data class UpdateVitalSignRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("mode") val mode: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("signType") val signType: String,
    @SerializedName("signDate") val signDate: String,
    @SerializedName("signValue") val signValue: String,
    @SerializedName("signValue2") val signValue2: String?,
    @SerializedName("status") val status: String,
    @SerializedName("notes") val notes: String,
    @SerializedName("sequenceNo") val sequenceNo: Int
)
