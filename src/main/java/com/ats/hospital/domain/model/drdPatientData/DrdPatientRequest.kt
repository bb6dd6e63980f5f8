/*
 * Gson request body for a paged patient query, carrying page number and size, a from and to date
 * range, and doctor, user, visit and unit filters.
 */
package com.ats.hospital.domain.model.drdPatientData

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var with a default of 0 or an empty string, so a caller can build an
 * empty instance and set only the filters it needs.
 */
data class DrdPatientRequest(
    @SerializedName("companyNo") var companyNo: Int? = 0,
    @SerializedName("currPageNo") var currPageNo: Int? = 0,
    @SerializedName("dateId") var dateId: Int? = 0,
    @SerializedName("doctorId") var doctorId: Int? = 0,
    @SerializedName("fromDate") var fromDate: String? = "",
    @SerializedName("langId") var langId: Int? = 0,
    @SerializedName("moduleId") var moduleId: Int? = 0,
    @SerializedName("pageSizeNo") var pageSizeNo: Int? = 0,
    @SerializedName("toDate") var toDate: String? = "",
    @SerializedName("unitType") var unitType: Int? = 0,
    @SerializedName("userId") var userId: Int? = 0,
    @SerializedName("visitType") var visitType: Int? = 0
)
