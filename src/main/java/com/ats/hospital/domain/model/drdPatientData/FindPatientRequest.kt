package com.ats.hospital.domain.model.drdPatientData

import com.google.gson.annotations.SerializedName

/**
 * Same doctor keys as DrdPatientRequest, plus the typed or scanned patient code.
 */
data class FindPatientRequest(
    @SerializedName("companyNo") var companyNo: Int? = 0,
    @SerializedName("dateId") var dateId: Int? = 0,
    @SerializedName("doctorId") var doctorId: Int? = 0,
    @SerializedName("langId") var langId: Int? = 0,
    @SerializedName("patientCode") var patientCode: String? = "",
    @SerializedName("userId") var userId: Int? = 0
)
