/*
 * Carries a patient profile update as an immutable request body that Gson serialises with
 * camelCase keys.
 */
package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

/**
 * All thirteen properties are non-null and have no defaults, so callers must supply every value.
 * The explicit annotations mean that renaming a property leaves its JSON key unchanged.
 */
data class UpdatePatientProfileRequest(
    @SerializedName("companyNo") val companyNo: Int,
    @SerializedName("langId") val langId: Int,
    @SerializedName("patientId") val patientId: Int,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("midName") val midName: String,
    @SerializedName("familyName") val familyName: String,
    @SerializedName("email") val email: String,
    @SerializedName("nationalityNo") val nationalityNo: Int,
    @SerializedName("cityNo") val cityNo: Int,
    @SerializedName("districtsNo") val districtsNo: Int,
    @SerializedName("mobileNo") val mobileNo: String,
    @SerializedName("birthDate") val birthDate: String,
    @SerializedName("gender") val gender: Int
)
