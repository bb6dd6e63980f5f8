package com.ats.hospital.utils

import android.os.Bundle

/**
 * Usage events (screens viewed, buttons pressed, failed logins). An analytics service is an
 * outside service this build does not reach, so events only go to the local log through
 * LoggerHelper.
 */
object AnalyticsHelper {

    fun logEvent(eventName: String, params: Bundle? = null) {
        val details = params?.keySet()?.joinToString { key -> "$key=${params.getString(key)}" }
        LoggerHelper.info("EVENT $eventName" + if (details.isNullOrEmpty()) "" else " {$details}")
    }

    fun logWebServiceFailure(eventName: String, userName: String, reason: String) {
        logEvent(eventName, Bundle().apply {
            putString("UserName", userName)
            putString("Reason", reason)
        })
    }

}
