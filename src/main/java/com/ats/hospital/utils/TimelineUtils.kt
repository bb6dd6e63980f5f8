/*
 * Turns a timeline category code into its localized title and its icon resource.
 */
package com.ats.hospital.utils

import android.content.Context
import com.ats.hospital.R

object TimelineUtils {

    /**
     * Map the timeline category names according to the category codes
     * */
    fun mapCategoryName(context: Context, categoryCode: Int): String {
        // Recognizes 0, 4, 5, 19, 109, 110 and 111; for example, 19 gives the pharmacy title. Any
        // other code yields an empty string.
        return when (categoryCode) {
            0 -> {
                context.getString(R.string.timeline_all)
            }
            5 -> {
                context.getString(R.string.timeline_lab)
            }
            4 -> {
                context.getString(R.string.timeline_rad)
            }
            109 -> {
                context.getString(R.string.timeline_medical_reports)
            }
            19 -> {
                context.getString(R.string.timeline_pharmacy)
            }
            110 -> {
                context.getString(R.string.timeline_appointment)
            }
            111 -> {
                context.getString(R.string.timeline_visits)
            }
            else -> ""
        }
    }

    /**
     * Map the timeline category image according to the category codes
     * */
    fun mapCategoryImage(categoryCode: Int): Int {
        // Uses the same codes as mapCategoryName, but an unknown code falls back to the icon for
        // code 0. So 19 gives the medication icon and 42 gives the all-categories icon.
        return when (categoryCode) {
            0 -> {
                R.drawable.ic_timeline_all
            }
            5 -> {
                R.drawable.ic_timeline_lab
            }
            4 -> {
                R.drawable.ic_timeline_radiology
            }
            109 -> {
                R.drawable.ic_timeline_medical_reports
            }
            19 -> {
                R.drawable.ic_timeline_medication
            }
            110 -> {
                R.drawable.ic_timeline_appt
            }
            111 -> {
                R.drawable.ic_timeline_visits
            }
            else -> R.drawable.ic_timeline_all
        }
    }
}
