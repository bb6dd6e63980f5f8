package com.ats.hospital.domain.model.insurance

import com.google.gson.annotations.SerializedName

/**
 * Parameters in the order InsuranceVM passes them; it sends status 1 and the patient id as an Int.
 */
data class InsuranceRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("patientId") val patientId: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
