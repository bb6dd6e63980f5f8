package com.ats.hospital.domain.model.approvals

import com.google.gson.annotations.SerializedName

/**
 * One service line of an approval.
 */
data class ApprovalDetailsResponse(
    @SerializedName("serviceName") val serviceName: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("statusName") val statusName: String? = null
)
