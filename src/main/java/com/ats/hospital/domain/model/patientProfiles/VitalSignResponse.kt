/*
 * Gson model of a vital-signs reply; the list under adt_vital_signs stays null when that key is
 * missing.
 */
package com.ats.hospital.domain.model.patientProfiles

import com.google.gson.annotations.SerializedName

/**
 * The profile screen shows only the first entry of adtVitalSigns.
 */
data class VitalSignResponse(
    @SerializedName("adt_vital_signs") val adtVitalSigns: ArrayList<AdtVitalSign>? = null
) {
    /**
     * Height and weight come as text, not numbers.
     */
    data class AdtVitalSign(
        @SerializedName("age_name") val ageName: String? = null,
        @SerializedName("height") val height: String? = null,
        @SerializedName("weight") val weight: String? = null,
        @SerializedName("status_name") val statusName: String? = null
    )
}
