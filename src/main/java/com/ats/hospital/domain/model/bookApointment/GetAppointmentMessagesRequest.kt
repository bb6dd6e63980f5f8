/*
 * Holds the language, resource and company ids plus a nullable tempNo and patientId, which Gson
 * writes under each annotation's key.
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

data class GetAppointmentMessagesRequest(
    @SerializedName("langId") val langId: Int,
    @SerializedName("resourcId") val resourcId: Int,
    @SerializedName("tempNo") val tempNo: Int?,
    @SerializedName("patientId") val patientId: Long?,
    @SerializedName("companyId") val companyId: Int,
)
