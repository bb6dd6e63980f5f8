package com.ats.hospital.domain.model.patientServices

import com.google.gson.annotations.SerializedName

/**
 * One medicine of a prescription; STATUS is a PharmacyMedications value (see StatusUtils).
 */
data class MedicationDetailsItem(
    @SerializedName("ITEM_NAME") val ITEMNAME: String? = null,
    @SerializedName("DOSE") val DOSE: String? = null,
    @SerializedName("QUANTITY") val QUANTITY: String? = null,
    @SerializedName("STATUS") val STATUS: Int = 0
)
