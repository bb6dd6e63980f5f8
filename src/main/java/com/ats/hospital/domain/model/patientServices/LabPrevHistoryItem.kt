package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * One earlier result of a lab test. LabHistoryAdapter reads it through Java-style getters, so the
 * fields are @JvmField and the getters are written out.
 */
data class LabPrevHistoryItem(
    @SerializedName("TEST_RESULT") @JvmField val TESTRESULT: String = "",
    @SerializedName("RESULT_DATE_G") @JvmField val RESULTDATEG: String? = null
) {
    fun getTESTRESULT(): String = TESTRESULT
    fun getRESULTDATEG(): String? = RESULTDATEG
}
