package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

/**
 * Same key/value shape as UpdatePasswordResponse: key 1 means saved, value is the message.
 */
data class UpdatePatientProfileResponse(
    @SerializedName("key") val key: Int? = null,
    @SerializedName("value") val value: String? = null
)
