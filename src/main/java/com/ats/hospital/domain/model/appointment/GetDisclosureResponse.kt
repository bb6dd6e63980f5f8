/*
 * The text arrives under "disclosure_text"; a missing key leaves it null, as it does pError.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class GetDisclosureResponse(
    @SerializedName("disclosure_text") val disclosureText: String? = null,
    @SerializedName("p_error") val pError: String? = null
)
