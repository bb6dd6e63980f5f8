/*
 * Paged body for one patient's rows in a company: pageNo picks the page and pageSize its length.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class PatientVisitRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val langId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int
)
