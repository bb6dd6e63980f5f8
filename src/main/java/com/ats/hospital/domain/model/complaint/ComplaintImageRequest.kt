/*
 * Body that names one complaint by its Int number within a company, in a language.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class ComplaintImageRequest(
    @SerializedName("complaintNo") val complaintNo: Int,
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val langId: Int
)
