/*
 * Gson-mapped patient reply carrying a company id, patient id, result code and type, each nullable
 * with a zero or empty default.
 */
package com.ats.hospital.domain.model.auth.login

import com.google.gson.annotations.SerializedName

data class CurrentPatientResponse(
    @SerializedName("p_company_id")
    var pCompanyId: Int? = 0,
    @SerializedName("p_patient_id")
    var pPatientId: Long? = 0,
    @SerializedName("p_result")
    var pResult: Int? = 0,
    @SerializedName("type")
    var type: String? = ""
)
