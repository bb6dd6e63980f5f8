package com.ats.hospital.domain.model.procedural

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One procedure of the list; the details screen receives it under KEY_PROCEDURAL_ITEM. Dates are
 * "dd-MM-yyyy HH:mm". isItem has no SerializedName: it is the list's own flag, false only for the
 * loading row.
 */
data class ProceduralReportResponse(
    @SerializedName("COMPANY_ID") val COMPANYID: Int = 0,
    @SerializedName("PROCEDURE_NO") val PROCEDURENO: String = "",
    @SerializedName("ITEM_NAME") val ITEMNAME: String = "",
    @SerializedName("STAFF_NAME") val STAFFNAME: String = "",
    @SerializedName("SECTION_NAME") val SECTIONNAME: String = "",
    @SerializedName("STATUS_NAME") val STATUSNAME: String = "",
    @SerializedName("ACTION_DATE_G") val ACTIONDATEG: String? = null,
    @SerializedName("END_DATE_G") val ENDDATEG: String? = null,
    var isItem: Boolean = true
) : Serializable {
    /**
     * The loading row: every server field empty, only isItem meaningful.
     */
    constructor(isItem: Boolean) : this(COMPANYID = 0, isItem = isItem)
}
