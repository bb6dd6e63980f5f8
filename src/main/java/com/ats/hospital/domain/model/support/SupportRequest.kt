package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * Lists the patient's support requests, one page at a time.
 */
data class SupportRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
