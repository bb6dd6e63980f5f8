/*
 * Holds the parameters of a paged, filtered timeline query, which Gson turns into JSON under the
 * annotated keys.
 */
package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * categoryId is the only nullable field here. The sort field is sent under the key "soting"
 * exactly as written.
 */
data class TimelineRequest(
    @SerializedName("categoryId") val categoryId: Int?,
    @SerializedName("companyId") val companyId: String,
    @SerializedName("currPageNo") val currPageNo: Int,
    @SerializedName("keyword") val keyword: String,
    @SerializedName("langId") val langId: Int,
    @SerializedName("month") val month: String,
    @SerializedName("pageSizeNo") val pageSizeNo: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("soting") val soting: String,
    @SerializedName("year") val year: String
)
