/*
 * approvalNo is text, like ApprovalResponse.appApprovalNo, and languageId goes out as "langId";
 * the other keys keep their names.
 */
package com.ats.hospital.domain.model.approvals

import com.google.gson.annotations.SerializedName

data class ApprovalDetailsRequest(
    @SerializedName("approvalNo") val approvalNo: String,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
