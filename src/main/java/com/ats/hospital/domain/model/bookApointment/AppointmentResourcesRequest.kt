/*
 * Request body for a paged lookup of appointment resources by clinic, language, company and
 * service mode, serialized by Gson.
 */
package com.ats.hospital.domain.model.bookApointment

import com.google.gson.annotations.SerializedName

/**
 * tempNo and patientId alone may be null.
 */
data class AppointmentResourcesRequest(
    @SerializedName("clinicNo")
    val clinicNo: Int,
    @SerializedName("langId")
    val langId: Int,
    @SerializedName("pageNo")
    val pageNo: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("searchMultiCompanyID")
    val searchMultiCompanyID: Int,
    @SerializedName("serviceMode")
    val serviceMode: String,
    @SerializedName("tempNo")
    val tempNo: Int?,
    @SerializedName("patientId")
    val patientId: Long?
)
