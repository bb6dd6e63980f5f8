/*
 * Holds one patient visit as Gson reads it from JSON keys with the same names, and is Serializable
 * so it can be passed whole; isItem has no SerializedName and defaults to false.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PatientVisitItem(
    @SerializedName("visitDate") var visitDate:String,
    @SerializedName("serialNo") val serialNo:Long,
    @SerializedName("sectionNo") val sectionNo:Long?,
    @SerializedName("patientType") val patientType:Int,
    @SerializedName("patientId") val patientId:Long,
    @SerializedName("doctorId") val doctorId:Long?,
    @SerializedName("doctorCode") val doctorCode:String?,
    @SerializedName("doctorName") val doctorName:String?,
    @SerializedName("doctorSpeciality") val doctorSpeciality:String?,
    @SerializedName("doctorImage") val doctorImage:String,
    @SerializedName("sectionName") val sectionName:String?,

    var isItem: Boolean = false



): Serializable {
    /**
     * Builds a placeholder visit with empty strings and zero numbers, even for the nullable
     * fields, so only the isItem flag carries meaning.
     */
    constructor(isItem: Boolean) : this(
        "", 0, 0,
        0, 0, 0,
        "", "", "",
        "", "", isItem)

}
