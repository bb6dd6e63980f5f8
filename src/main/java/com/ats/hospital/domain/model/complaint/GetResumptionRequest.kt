/*
 * Body naming one complaint by its Int number, plus company and patient; langId keeps its JSON
 * name here.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class GetResumptionRequest(
    @SerializedName("complaintNo") val complaintNo: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("langId") val langId: Int
)
