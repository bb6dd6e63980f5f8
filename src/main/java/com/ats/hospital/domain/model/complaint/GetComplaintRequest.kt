package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

/**
 * companyId, complaintNo, status and date are filters; a null filter is left out of the body.
 */
data class GetComplaintRequest(
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("companyId") val companyId: Int?,
    @SerializedName("complaintNo") val complaintNo: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("date") val date: String?,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("langId") val langId: Int
)
