/*
 * Paged body of one patient's notifications; currentPageNo and pageSize pick the slice, and
 * languageId is sent as "langId".
 */
package com.ats.hospital.domain.model.notifications

import com.google.gson.annotations.SerializedName

data class NotificationRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("currentPageNo") val currentPageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
