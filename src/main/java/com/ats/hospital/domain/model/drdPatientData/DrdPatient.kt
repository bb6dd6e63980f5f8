package com.ats.hospital.domain.model.drdPatientData

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One patient of the doctor's list. appointmentDateG and visitDateG are ISO dates ("yyyy-MM-ddT..."),
 * appointmentTime is "HH:mm". Values read without null checks default to 0 or "". isItem has no
 * SerializedName and tells a real row from the loading row.
 */
data class DrdPatient(
    @SerializedName("patient_id") val patientId: Int = 0,
    @SerializedName("patient_code") val patientCode: String? = null,
    @SerializedName("company_id") val companyId: Int = 0,
    @SerializedName("patient_name_e") val patientNameE: String? = null,
    @SerializedName("patient_name_a") val patientNameA: String? = null,
    @SerializedName("patient_sex_e") val patientSexE: String = "",
    @SerializedName("patient_age_e") val patientAgeE: String? = null,
    @SerializedName("patient_age_a") val patientAgeA: String? = null,
    @SerializedName("appointment_date_g") val appointmentDateG: String = "",
    @SerializedName("appointment_time") val appointmentTime: String? = null,
    @SerializedName("visit_date_g") val visitDateG: String = "",
    var isItem: Boolean = true
) : Serializable
