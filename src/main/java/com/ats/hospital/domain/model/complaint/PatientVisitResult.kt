/*
 * Carries one page of visit items plus lastPageNo, which Gson fills from the JSON keys named here.
 */
package com.ats.hospital.domain.model.complaint

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PatientVisitResult(
    @SerializedName("PatientVisitDataList") val PatientVisitDataList:ArrayList<PatientVisitItem>,
    @SerializedName("lastPageNo") val lastPageNo:Int
)
