package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * Named as LoadVaccineList passes it; registrationNo is the patient id, diseaseID -1 means all.
 */
data class VaccineRequest(
    @SerializedName("diseaseID") val diseaseID: Int,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("langId") val languageID: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("registrationNo") val registrationNo: Long
)
