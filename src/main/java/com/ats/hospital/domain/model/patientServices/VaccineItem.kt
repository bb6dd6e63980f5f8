package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * One vaccination of the patient's schedule; GIVENDATE is null while it is still due.
 */
data class VaccineItem(
    @SerializedName("VACCINE_NAME") val VACCINENAME: String? = null,
    @SerializedName("DOSE_NO") val DOSENO: String? = null,
    @SerializedName("DUE_DATE") val DUEDATE: String? = null,
    @SerializedName("GIVEN_DATE") val GIVENDATE: String? = null
)
