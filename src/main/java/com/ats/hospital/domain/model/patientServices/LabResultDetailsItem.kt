package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of a lab result. Texts are HTML; ISPREVRESULT "1" means earlier results exist for
 * TESTCODE. Passed on under KEY_LAB_RESULT_DETAILS, hence Serializable.
 */
data class LabResultDetailsItem(
    @SerializedName("TEST_CODE") val TESTCODE: String? = null,
    @SerializedName("TEST_NAME") val TESTNAME: String = "",
    @SerializedName("TEST_RESULT") val TESTRESULT: String = "",
    @SerializedName("NORMAL_RANGE") val NORMALRANGE: String = "",
    @SerializedName("PREV_RESULT") val PREVRESULT: String? = null,
    @SerializedName("IS_PREV_RESULT") val ISPREVRESULT: String = "0"
) : Serializable
