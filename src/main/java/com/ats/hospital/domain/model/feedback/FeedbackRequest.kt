/*
 * Body carrying the patient's complaint text for a clinic; clinicId is a String like
 * ClinicItem.lookupID, and languageId goes as "langId".
 */
package com.ats.hospital.domain.model.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("companyId") val companyId: Int,
    @SerializedName("clinicId") val clinicId: String,
    @SerializedName("complain") val complain: String,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("langId") val languageId: Int
)
