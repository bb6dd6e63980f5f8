/*
 * Keys equal the property names, so Gson writes meetingId, companyNo and mode unchanged into the
 * body.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class ChkMeetingPayStatusRequest(
    @SerializedName("meetingId") val meetingId: String,
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("mode") val mode: Int
)
