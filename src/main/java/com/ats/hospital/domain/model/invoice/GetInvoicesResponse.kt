/*
 * Reply holding a nullable list of Invoice rows, with no message field.
 */
package com.ats.hospital.domain.model.invoice

import com.google.gson.annotations.SerializedName

data class GetInvoicesResponse(
    @SerializedName("result") val result: ArrayList<Invoice>? = null
)
