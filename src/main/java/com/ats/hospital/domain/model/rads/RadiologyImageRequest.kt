/*
 * Request body for a radiology image viewer link; it carries no language id.
 */
package com.ats.hospital.domain.model.rads

import com.google.gson.annotations.SerializedName

data class RadiologyImageRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("serviceItemNo") val serviceItemNo: String?
)
