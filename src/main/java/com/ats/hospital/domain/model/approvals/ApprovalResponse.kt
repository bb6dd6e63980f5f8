package com.ats.hospital.domain.model.approvals

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One approval request. startDate and endDate come as "dd-MM-yyyy HH:mm". isItem has no
 * SerializedName and tells a real row from the loading row.
 */
data class ApprovalResponse(
    @SerializedName("appApprovalNo") val appApprovalNo: String? = null,
    @SerializedName("companyId") val companyId: Int? = null,
    @SerializedName("staffName") val staffName: String? = null,
    @SerializedName("sectionName") val sectionName: String? = null,
    @SerializedName("specialityName") val specialityName: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("statusName") val statusName: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    var isItem: Boolean = true
) : Serializable {
    /**
     * A placeholder row; only isItem carries meaning.
     */
    constructor(isItem: Boolean) : this(null, null, null, null, null, null, null, null, null, isItem)
}
