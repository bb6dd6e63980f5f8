/*
 * Carries the paging and identity fields of a visit-details query, which Gson serializes under the
 * annotated keys.
 */
package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * admissionNo and opdSerialNo may be null. langId is a String here, unlike the Int in
 * TimelineRequest, so its JSON value is quoted.
 */
data class VisitDetailsRequest(
    @SerializedName("admissionNo")
    val admissionNo: String?,
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("companyId")
    val companyId: String,
    @SerializedName("currPageNo")
    val currPageNo: Int,
    @SerializedName("langId")
    val langId: String,
    @SerializedName("opdSerialNo")
    val opdSerialNo: Int?,
    @SerializedName("pageSizeNo")
    val pageSizeNo: Int,
    @SerializedName("patientId")
    val patientId: Long
)
