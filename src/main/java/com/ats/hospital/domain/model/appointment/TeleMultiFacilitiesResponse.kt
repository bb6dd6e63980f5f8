/*
 * resultValue reads "result_value"; both it and pError stay null when the reply omits them.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class TeleMultiFacilitiesResponse(
    @SerializedName("result_value") val resultValue: Int? = null,
    @SerializedName("p_error") val pError: String? = null
)
