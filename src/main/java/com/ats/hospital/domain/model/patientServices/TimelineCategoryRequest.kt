/*
 * Request body for timeline filter categories; it carries no patient id.
 */
package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

data class TimelineCategoryRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int
)
