package com.ats.hospital.domain.model.users

import com.google.gson.annotations.SerializedName

/**
 * Named as PatientUserVM passes it; "hospital" is sent under its own key.
 */
data class UpdatePasswordRequest(
    @SerializedName("hospital") val hospital: Int,
    @SerializedName("patientId") val patientId: Long,
    @SerializedName("oldPassword") val oldPassword: String,
    @SerializedName("newPassword") val newPassword: String
)
