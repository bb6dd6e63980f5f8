/*
 * Models a Gson-parsed response that holds DrdPatient rows under data, a last page number, a
 * company id and five integer type and status codes, each bound to its JSON key by SerializedName.
 */
package com.ats.hospital.domain.model.drdPatientData

import com.google.gson.annotations.SerializedName

data class DrdPatientResponse(
    @SerializedName("appointment_type")
    val appointmentType: Int,
    @SerializedName("company_id")
    val companyId: Int,
    @SerializedName("data")
    val data: ArrayList<DrdPatient>,
    @SerializedName("p_LAST_PAGE_NO")
    val pLASTPAGENO: Int,
    @SerializedName("patient_status")
    val patientStatus: Int,
    @SerializedName("session_status")
    val sessionStatus: Int,
    @SerializedName("visit_status")
    val visitStatus: Int,
    @SerializedName("visit_type")
    val visitType: Int
)
