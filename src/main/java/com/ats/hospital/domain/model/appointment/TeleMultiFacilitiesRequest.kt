/*
 * Language, mode and patient; languageId goes out as "langId", the other two under their own
 * names.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class TeleMultiFacilitiesRequest(
    @SerializedName("langId") val languageId: Int,
    @SerializedName("mode") val mode: Int,
    @SerializedName("patientId") val patientId: Long
)
