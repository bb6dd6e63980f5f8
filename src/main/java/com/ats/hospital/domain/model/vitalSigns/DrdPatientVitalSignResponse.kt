/*
 * Gson reply holding VitalSignItem rows under result; null when that key is missing.
 */
package com.ats.hospital.domain.model.vitalSigns

import com.google.gson.annotations.SerializedName

data class DrdPatientVitalSignResponse(
    @SerializedName("result") val result: ArrayList<VitalSignItem>? = null
)
