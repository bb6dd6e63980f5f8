/*
 * companyId is nullable: a reply without "company_id" leaves it null rather than zero.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class InitialCompanyIdResponse(
    @SerializedName("company_id") val companyId: Int? = null,
    @SerializedName("p_error") val pError: String? = null
)
