package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * An empty or missing message means the reading was updated; any other text is the server's error.
 */
data class UpdateVitalSignResponse(
    @SerializedName("message") val message: String? = null
)
