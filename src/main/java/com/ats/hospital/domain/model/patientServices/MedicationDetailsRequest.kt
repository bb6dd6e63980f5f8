package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * companyId and serviceItemNo come from the medication's TimelineItem.
 */
data class MedicationDetailsRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("serviceItemNo") val serviceItemNo: String?
)
