/*
 * Paged complaint reply: result is an object, not a list, wrapping the ComplaintItem rows and the
 * page count.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class GetComplaintResponse(
    @SerializedName("result") val result: ComplaintResult? = null,
    @SerializedName("message") val message: String? = null
) {
    /**
     * lastPageNo sits beside the rows, so both stay null together if result is absent.
     */
    data class ComplaintResult(
        @SerializedName("complaintInfoDataList") val complaintInfoDataList: ArrayList<ComplaintItem>? = null,
        @SerializedName("lastPageNo") val lastPageNo: Int? = null
    )
}
