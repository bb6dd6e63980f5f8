/*
 * Holds one relative's record as Gson parses it from snake_case JSON keys. Every property is a
 * mutable, nullable var with a non-null default, so readers still need null checks when a key
 * arrives as null.
 */
package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-arg constructor, which
 * Gson can use so that absent keys keep these defaults. selected has no annotation and maps by its
 * own name.
 */
data class PatientRelativeItem(
    @SerializedName("company_id")
    var companyId: Int? = 0,
    @SerializedName("company_name_a")
    var companyNameA: String? = "",
    @SerializedName("company_name_e")
    var companyNameE: String? = "",
    @SerializedName("gender_id")
    var genderId: Int? = 0,
    @SerializedName("gender_name")
    var genderName: String? = "",
    @SerializedName("is_head_of_family")
    var isHeadOfFamily: Int? = 0,
    @SerializedName("patient_code")
    var patientCode: String? = "",
    @SerializedName("patient_id")
    var patientId: Long? = 0,
    @SerializedName("patient_name")
    var patientName: String? = "",
    @SerializedName("patient_name_s")
    var patientNameS: String? = "",
    @SerializedName("relation")
    var relation: String? = "",
    var selected: Boolean? = false)
