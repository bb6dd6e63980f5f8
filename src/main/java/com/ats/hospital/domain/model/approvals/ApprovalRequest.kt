/*
 * Pages through approvals: pageNo and pageSize go to the server as given, and languageId is sent
 * as "langId".
 */
package com.ats.hospital.domain.model.approvals

import com.google.gson.annotations.SerializedName

data class ApprovalRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
