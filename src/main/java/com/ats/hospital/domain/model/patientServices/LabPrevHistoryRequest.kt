package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * testCode is the LabResultDetailsItem.TESTCODE whose earlier results are wanted.
 */
data class LabPrevHistoryRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("testCode") val testCode: String?
)
