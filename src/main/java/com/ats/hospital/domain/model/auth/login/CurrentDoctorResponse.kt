/*
 * Holds the signed-in employee's profile as parsed from a JSON response, with each property bound
 * to its JSON key through Gson's SerializedName annotation. The only behaviour is choosing which
 * stored name to show, based on the current app language reported by LanguageUtils.
 */
package com.ats.hospital.domain.model.auth.login

import com.ats.hospital.utils.LanguageUtils
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter is a nullable var with a default, so Kotlin also generates a
 * no-argument constructor; Gson can use it, which leaves missing keys at these defaults, while an
 * explicit JSON null still stores null.
 */
data class CurrentDoctorResponse(
    @SerializedName("COMPANY_ID")
    var cOMPANYID: Int? = 0,
    @SerializedName("DATE_ID")
    var dATEID: Int? = 0,
    @SerializedName("DEFAULT_ADT_PERIOD")
    var dEFAULTADTPERIOD: Int? = 0,
    @SerializedName("DEFAULT_ERD_PERIOD")
    var dEFAULTERDPERIOD: Int? = 0,
    @SerializedName("DEFAULT_OPD_PERIOD")
    var dEFAULTOPDPERIOD: Int? = 0,
    @SerializedName("DEFAULT_SAP_PERIOD")
    var dEFAULTSAPPERIOD: Int? = 0,
    @SerializedName("DEFAULT_UNIT_TYPE")
    var dEFAULTUNITTYPE: Int? = 0,
    @SerializedName("DEFAULT_VISIT_TYPE")
    var dEFAULTVISITTYPE: Int? = 0,
    @SerializedName("EMPLOYEE_CODE")
    var eMPLOYEECODE: String? = "",
    @SerializedName("EMPLOYEE_GENDER")
    var eMPLOYEEGENDER: Int? = 0,
    @SerializedName("EMPLOYEE_ID")
    var eMPLOYEEID: Int? = 0,
    @SerializedName("EMPLOYEE_NAME_A")
    var eMPLOYEENAMEA: String? = "",
    @SerializedName("EMPLOYEE_NAME_E")
    var eMPLOYEENAMEE: String? = "",
    @SerializedName("EMPLOYEE_STATUS")
    var eMPLOYEESTATUS: Int? = 0,
    @SerializedName("EMPLOYEE_TYPE")
    var eMPLOYEETYPE: String? = "",
    @SerializedName("employeeImage")
    var employeeImage: String? = "",
    @SerializedName("FR_DB_DATE_G")
    var fRDBDATEG: String? = "",
    @SerializedName("FR_DB_DATE_H")
    var fRDBDATEH: String? = "",
    @SerializedName("isDoctor")
    var isDoctor: Boolean? = false,
    @SerializedName("LANG_ID")
    var lANGID: Int? = 0,
    @SerializedName("p_ERROR_MSGS")
    var pERRORMSGS: String? = "",
    @SerializedName("TIME_LINE_VIEW_TYPE")
    var tIMELINEVIEWTYPE: Int? = 0,
    @SerializedName("TO_DB_DATE_G")
    var tODBDATEG: String? = "",
    @SerializedName("TO_DB_DATE_H")
    var tODBDATEH: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("USER_ID")
    var uSERID: Int? = 0
){
    // Returns eMPLOYEENAMEE when LanguageUtils.isEng() is true, otherwise eMPLOYEENAMEA. orEmpty
    // turns a null name into an empty string, so callers always receive a non-null String, and a
    // blank chosen name does not fall back to the other one.
    fun name() = if(LanguageUtils.isEng()) eMPLOYEENAMEE.orEmpty() else eMPLOYEENAMEA.orEmpty()

}
