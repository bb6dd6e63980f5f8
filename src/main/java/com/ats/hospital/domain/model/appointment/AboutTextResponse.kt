/*
 * Gson leaves either field null when its key is missing from the reply body.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class AboutTextResponse(
    @SerializedName("description_text") val descriptionText: String? = null,
    @SerializedName("p_error") val pError: String? = null
)
