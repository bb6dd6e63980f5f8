/*
 * Wraps a Gson-parsed about-us payload: the BaseResponse fields plus a result list of entries,
 * each pairing a title and message body with its own id and company id.
 */
package com.ats.hospital.domain.model.general

import com.ats.hospital.domain.model.BaseResponse
import com.google.gson.annotations.SerializedName

data class AboutUsResponse(
    @SerializedName("result")
    val result: ArrayList<AboutUsResult>,
) : BaseResponse() {
    data class AboutUsResult(
        @SerializedName("aboutId")
        val aboutId: Int,
        @SerializedName("companyId")
        val companyId: Int,
        @SerializedName("messageBody")
        val messageBody: String,
        @SerializedName("titleName")
        val titleName: String,
    )
}
