package com.ats.hospital.domain.model.notifications

import com.google.gson.annotations.SerializedName

/**
 * One notification row. id is the serial number sent back to mark it read; isRead is 1 once read.
 * isItem has no SerializedName: it is the list's own flag, false only for the loading row.
 */
data class NotificationResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("notificationDate") val notificationDate: String? = null,
    @SerializedName("isRead") var isRead: Int? = null,
    var isItem: Boolean = true
) {
    /**
     * The loading row: every server field empty, only isItem meaningful.
     */
    constructor(isItem: Boolean) : this(id = 0, isItem = isItem)
}
