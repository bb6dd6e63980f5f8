package com.ats.hospital.domain.model.notifications

import com.google.gson.annotations.SerializedName

/**
 * key is the number of unread notifications.
 */
data class UnreadNotiCountResponse(
    @SerializedName("key") val key: Int? = null
)
