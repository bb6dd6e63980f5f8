package com.ats.hospital.domain.model.preventive

import com.google.gson.annotations.SerializedName

/**
 * One preventive test result; no screen reads it yet.
 */
data class PreventiveResponse(
    @SerializedName("TEST_NAME") val TESTNAME: String? = null,
    @SerializedName("TEST_DATE") val TESTDATE: String? = null
)
