/*
 * Reply whose result object wraps a nullable list of ResumptionItem, next to a message text.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class GetResumptionResponse(
    @SerializedName("result") val result: ResumptionResult? = null,
    @SerializedName("message") val message: String? = null
) {
    /**
     * Holds only the list; unlike ComplaintResult it carries no lastPageNo.
     */
    data class ResumptionResult(
        @SerializedName("resumptionInfoDataList") val resumptionInfoDataList: ArrayList<ResumptionItem>? = null
    )
}
