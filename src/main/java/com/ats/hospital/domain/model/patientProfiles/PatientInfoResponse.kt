package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

/**
 * Keys are snake_case like PatientRelativeItem. dataOfBirth ("dd-MM-yyyy") and cityNo are read
 * without null checks, so they are non-null with defaults; a missing e-mail may also arrive as the
 * text "NULL".
 */
data class PatientInfoResponse(
    @SerializedName("patient_code") val patientCode: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("e_mail") val eMail: String? = null,
    @SerializedName("gender_id") val genderId: Int? = null,
    @SerializedName("gender_name") val genderName: String? = null,
    @SerializedName("data_of_birth") val dataOfBirth: String = "",
    @SerializedName("mobile_no") val mobileNo: String? = null,
    @SerializedName("blood_type") val bloodType: String? = null,
    @SerializedName("nationality_no") val nationalityNo: Int? = null,
    @SerializedName("city_no") val cityNo: Int = 0,
    @SerializedName("district_no") val districtNo: Int? = null
)
