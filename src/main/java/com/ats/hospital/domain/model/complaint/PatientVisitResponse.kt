/*
 * Wraps the visit result with the message, dateTime and code strings, all read by Gson from
 * matching JSON keys.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

data class PatientVisitResponse(
    @SerializedName("result") val result:PatientVisitResult,
    @SerializedName("message") val message:String,
    @SerializedName("dateTime") val dateTime:String,
    @SerializedName("code") val code:String
)
