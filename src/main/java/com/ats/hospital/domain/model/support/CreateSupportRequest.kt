package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName

/**
 * Keys follow SupportResponse. location is "lat,lng,zLevel"; filePath is the path returned by the
 * image upload, or null without attachments.
 */
data class CreateSupportRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("requestType") val requestType: Int,
    @SerializedName("requestDesc") val requestDesc: String,
    @SerializedName("locationDesc") val locationDesc: String,
    @SerializedName("location") val location: String,
    @SerializedName("filePath") val filePath: String?
)
