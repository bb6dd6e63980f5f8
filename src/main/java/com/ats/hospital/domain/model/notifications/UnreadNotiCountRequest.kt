/*
 * Body with only the patient id; the count comes back in UnreadNotiCountResponse.key.
 */
package com.ats.hospital.domain.model.notifications

import com.google.gson.annotations.SerializedName

data class UnreadNotiCountRequest(
    @SerializedName("patientId") val patientId: Long
)
