package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * Parameters in the order VitalSignsVM passes them; it sends mode 1, status "1" and empty notes.
 * signValue2 is null for signs with a single value.
 */
data class AddVitalSignRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("mode") val mode: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("signType") val signType: String,
    @SerializedName("signDate") val signDate: String,
    @SerializedName("signValue") val signValue: String,
    @SerializedName("signValue2") val signValue2: String?,
    @SerializedName("status") val status: String,
    @SerializedName("notes") val notes: String
)
