package com.ats.hospital.domain.model.procedural

import com.google.gson.annotations.SerializedName

/**
 * RESULT is the report text as HTML; REPORTNAME and REPORTPARAMETERS build its PDF request.
 */
data class ProceduralDetailsResponse(
    @SerializedName("RESULT") val RESULT: String? = null,
    @SerializedName("REPORT_NAME") val REPORTNAME: String? = null,
    @SerializedName("REPORT_PARAMETERS") val REPORTPARAMETERS: String? = null
)
