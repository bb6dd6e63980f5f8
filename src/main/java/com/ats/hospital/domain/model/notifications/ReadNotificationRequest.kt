/*
 * Marks one notification read: serialNo carries the NotificationResponse.id of that row, alongside
 * company and patient.
 */
package com.ats.hospital.domain.model.notifications

import com.google.gson.annotations.SerializedName

data class ReadNotificationRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("serialNo") val serialNo: Int,
    @SerializedName("patientId") val patientId: Long
)
