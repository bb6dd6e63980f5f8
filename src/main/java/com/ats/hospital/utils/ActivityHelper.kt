package com.ats.hospital.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

object ActivityHelper {

    /**
     * The context may be a fragment's context, which wraps the hosting activity; finish then
     * closes that activity. With a context that wraps no activity, finish does nothing.
     */
    fun goToActivity(context: Context, activityClass: Class<*>, finish: Boolean, bundle: Bundle? = null) {
        val intent = Intent(context, activityClass)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
        if (finish) {
            findActivity(context)?.finish()
        }
    }

    /**
     * Like goToActivity without extras, with a fade between the two screens.
     */
    fun animateToActivity(activity: Activity, activityClass: Class<*>, finish: Boolean) {
        activity.startActivity(Intent(activity, activityClass))
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        if (finish) {
            activity.finish()
        }
    }

    /**
     * Starts the screen as the root of a new task, so every screen of the current task is closed
     * and back leaves the app from there.
     */
    fun animateToActivityWithNewTask(activity: Activity, activityClass: Class<*>) {
        val intent = Intent(activity, activityClass)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Returns to an instance of the screen already in the task, closing every screen above it,
     * or starts one when there is none.
     */
    fun goToActivityWithClearTop(activity: Activity, activityClass: Class<*>, finish: Boolean) {
        val intent = Intent(activity, activityClass)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
        if (finish) {
            activity.finish()
        }
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

}
