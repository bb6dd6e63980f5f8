package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

/**
 * resultValue 1 means the patient is male, 2 female; anything else is unknown.
 */
data class PatientGenderResponse(
    @SerializedName("result_value") val resultValue: Int? = null,
    @SerializedName("p_error") val pError: String? = null
)
