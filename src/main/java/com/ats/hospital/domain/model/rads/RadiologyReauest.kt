package com.ats.hospital.domain.model.rads

import com.google.gson.annotations.SerializedName

/**
 * The class name keeps the spelling its users import. companyId and serviceItemNo come from the
 * radiology TimelineItem.
 */
data class RadiologyReauest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("serviceItemNo") val serviceItemNo: String?
)
