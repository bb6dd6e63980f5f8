/*
 * Request body that sets a new password for the patient with patientId.
 */
package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

data class SetNewPasswordRequest(
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("langId") val languageId: Int,
    @SerializedName("password") val password: String
)
