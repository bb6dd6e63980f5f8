/*
 * Stands in for the device calendar in Robolectric tests. install registers one provider under the
 * calendar authority. Queries whose first path segment is "calendars" return a single row with id
 * 1, and every other query lists all inserted events. Inserts only append, since update and delete
 * change nothing.
 */
package com.ats.hospital.testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import org.robolectric.shadows.ShadowContentResolver

/**
 * The device's calendar, which Android's calendar provider keeps and Robolectric lacks: one visible
 * calendar (id 1) and the events added to it, listed again with their title, place and times.
 */
class DeviceCalendar : ContentProvider() {
    private val columns = arrayOf(Events.CALENDAR_ID, Events.TITLE, Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND)
    private val events = ArrayList<ContentValues>()

    override fun onCreate() = true

    /**
     * Projection, selection, arguments and sort order are ignored, so events come back in
     * insertion order. A column an event lacks reads as null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        if (uri.pathSegments.firstOrNull() == "calendars") MatrixCursor(arrayOf(Calendars._ID)).apply { addRow(arrayOf(1L)) }
        else MatrixCursor(columns).apply { events.forEach { e -> addRow(columns.map { e.get(it) }) } }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        events += ContentValues(values)
        // The id is the event's 1-based position, so the third insert returns the uri with 3
        // appended. Ids stay distinct because nothing is ever removed.
        return ContentUris.withAppendedId(uri, events.size.toLong())
    }

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * attachInfo runs before registering so the provider holds a context and the same
         * authority the resolver routes to.
         */
        fun install(context: Context) = ShadowContentResolver.registerProviderInternal(
            Calendars.CONTENT_URI.authority,
            DeviceCalendar().apply { attachInfo(context, ProviderInfo().apply { authority = Calendars.CONTENT_URI.authority }) }
        )
    }
}
