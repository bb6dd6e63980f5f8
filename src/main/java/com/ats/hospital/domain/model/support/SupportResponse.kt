/*
 * Holds one support request as the server reports it, with Gson mapping each annotated JSON key to
 * its field. Serializable allows Java serialization of the whole object, including the isItem
 * flag, which has no SerializedName and so uses its property name.
 */
package com.ats.hospital.domain.model.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SupportResponse constructor(
    @SerializedName("requestNo") val requestNo: Int,
    @SerializedName("location") val location: String,
    @SerializedName("locationDesc") val locationDesc: String,
    @SerializedName("requestDesc") val requestDesc: String,
    @SerializedName("requestType") val requestType: String,
    @SerializedName("status") val status: String,
    @SerializedName("statusDesc") val statusDesc: String,
    @SerializedName("evaluateNo") val evaluateNo: String,
    @SerializedName("closeBy") val closeBy: String,
    @SerializedName("closeDate") val closeDate: String,
    @SerializedName("closeRemarks") val closeRemarks: String,
    @SerializedName("requestDate") val requestDate: String,
    var isItem:Boolean = false
) : Serializable{
    /**
     * Builds an entry whose only meaningful value is isItem; for example, SupportResponse(true)
     * gives requestNo 0, empty strings everywhere and isItem true.
     */
    constructor(isItem: Boolean) : this(0, "", "", "", "", "", "", "", "", "", "", "", isItem)

}
