/*
 * list is null, not empty, when the reply carries no "list" key; each row is a
 * TeleAppointmentItem.
 */
package com.ats.hospital.domain.model.appointment

import com.google.gson.annotations.SerializedName

data class TeleAppointmentResponse(
    @SerializedName("list") val list: ArrayList<TeleAppointmentItem>? = null,
    @SerializedName("p_error") val pError: String? = null
)
