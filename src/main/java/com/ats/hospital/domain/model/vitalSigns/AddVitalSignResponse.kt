package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

/**
 * An empty or missing message means the reading was saved; any other text is the server's error.
 */
data class AddVitalSignResponse(
    @SerializedName("message") val message: String? = null
)
