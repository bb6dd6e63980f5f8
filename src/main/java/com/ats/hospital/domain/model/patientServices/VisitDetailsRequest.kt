package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

data class VisitDetailsRequest(
    @SerializedName("admissionNo")
    val admissionNo: String?,
    @SerializedName("categoryId")
    val categoryID: Int,
    @SerializedName("companyId")
    val companyID: String,
    @SerializedName("financialYear")
    val financialYear: Int,
    @SerializedName("langId")
    val languageID: String,
    @SerializedName("opdSerialNo")
    val opdSerialNo: Int?,
    @SerializedName("pageSizeNo")
    val pageSize: Int,
    @SerializedName("patientId")
    val registrationNo: Long
)
