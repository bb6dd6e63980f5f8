package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

data class TimelineRequest(
    @SerializedName("categoryId") val categoryID: Int?,
    @SerializedName("diseaseId") val diseaseID: String,
    @SerializedName("currPageNo") val pageNo: Int,
    @SerializedName("patientCode") val patientID: String,
    @SerializedName("langId") val languageID: Int,
    @SerializedName("month") val month: String?,
    @SerializedName("pageSizeNo") val pageSize: Int,
    @SerializedName("patientId") val registrationNo: Long,
    @SerializedName("states") val states: String,
    @SerializedName("year") val year: String?
)
