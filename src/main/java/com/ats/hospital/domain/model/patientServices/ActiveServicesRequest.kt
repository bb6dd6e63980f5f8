/*
 * Request body for the patient's active service categories, by language and patient.
 */
package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

data class ActiveServicesRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("patientId") val patientId: Long
)
