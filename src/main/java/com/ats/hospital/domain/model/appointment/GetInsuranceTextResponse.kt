/*
 * Snake-case keys map to camelCase properties, and any key the reply omits stays null.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class GetInsuranceTextResponse(
    @SerializedName("insurance_text") val insuranceText: String? = null,
    @SerializedName("p_error") val pError: String? = null
)
