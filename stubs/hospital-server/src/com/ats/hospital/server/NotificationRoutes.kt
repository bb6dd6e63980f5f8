// Stand-in for the hospital's backend: the notification routes (ADTNotification/...): a patient's
// notifications page by page, their unread count, and marking one read. They need a patient's
// token, and reach only that patient's own family.
package com.ats.hospital.server

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** NotificationResponse. */
private class NotificationAnswer(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("notificationDate") val notificationDate: String,
    @SerializedName("isRead") val isRead: Int
)

/** UnreadNotiCountResponse. */
private class UnreadCountAnswer(@SerializedName("key") val key: Int)

internal fun notificationRoutes(store: Store): Map<String, Route> = mapOf(
    "ADTNotification/get_adt_patients_Notification" to { call -> notifications(store, call) },
    "ADTNotification/get_notification_unread_count" to { call -> unreadCount(store, call) },
    "ADTNotification/set_adt_patients_Notification_read_flag" to { call -> markRead(store, call) }
)

private val NOTIFICATION_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")

// NotificationRequest: companyId, langId, patientId, currentPageNo (from 1), pageSize. The answer
// is one page of the patient's notifications, newest first; past the last page, or for a company
// other than the patient's, it is empty.
private fun notifications(store: Store, call: Call): Reply {
    val body = call.json()
    val langId = body.optionalLong("langId")?.toInt()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"), langId)
    val pageNo = body.requiredLong("currentPageNo")
    val pageSize = body.requiredLong("pageSize")
    val items = if (patient.companyId.toLong() != body.requiredLong("companyId")) emptyList() else
        store.notifications(patient.patientId).sortedByDescending { time(it.notificationDate) }
    return Reply.ok(
        items.page(pageNo, pageSize).map {
            NotificationAnswer(
                id = it.id,
                title = call.text(it.titleE ?: "", it.titleA ?: "", langId),
                message = call.text(it.messageE ?: "", it.messageA ?: "", langId),
                notificationDate = it.notificationDate,
                isRead = it.isRead
            )
        }
    )
}

// UnreadNotiCountRequest: patientId. The answer's key is the number of its unread notifications.
private fun unreadCount(store: Store, call: Call): Reply {
    val patient = store.familyPatientOf(call, call.json().requiredLong("patientId"))
    return Reply.ok(UnreadCountAnswer(store.notifications(patient.patientId).count { it.isRead != 1 }))
}

// ReadNotificationRequest: companyId, serialNo (the notification's id), patientId. Marks it read
// (again is fine); the answer is a JSON string. No such notification of the patient at that company
// is a 404.
private fun markRead(store: Store, call: Call): Reply {
    val body = call.json()
    val patient = store.familyPatientOf(call, body.requiredLong("patientId"))
    val serialNo = body.requiredLong("serialNo")
    val found = patient.companyId.toLong() == body.requiredLong("companyId") &&
        store.markNotificationRead(patient.patientId, serialNo.toInt())
    if (!found) {
        throw ApiError(404, call.text("Notification $serialNo was not found", "الإشعار $serialNo غير موجود"))
    }
    return Reply.ok(call.text("The notification is marked as read", "تم تعليم الإشعار كمقروء"))
}

private fun time(text: String): LocalDateTime =
    try {
        LocalDateTime.parse(text.trim(), NOTIFICATION_TIME)
    } catch (e: DateTimeParseException) {
        LocalDateTime.MIN
    }
