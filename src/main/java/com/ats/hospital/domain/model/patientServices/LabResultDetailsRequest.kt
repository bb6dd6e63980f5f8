package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * companyId and serviceItemNo come from the lab's TimelineItem.
 */
data class LabResultDetailsRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("serviceItemNo") val serviceItemNo: String?
)
