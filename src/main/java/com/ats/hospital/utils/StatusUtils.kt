/*
 * Maps status codes from several screens to display colors, plus a localized name for pharmacy
 * medication statuses. Each color function starts from the status_others color and overrides it
 * only for the codes its when lists, so any unlisted code keeps that default. The timeline
 * variants take the status as a string and convert it to an int first; the others take the int
 * directly.
 */
package com.ats.hospital.utils

import android.content.Context
import androidx.annotation.ColorInt
import com.ats.hospital.R

object StatusUtils {

    /**
     * Approval list status color handling
     * */
    @ColorInt
    fun getApprovalListStatusColor(context: Context, status: Int): Int {
        // This default doubles as the DRAFT color, so only CONFIRMED gets a distinct color.
        var color = context.getColor(R.color.status_others)
        when(status) {
            ApprovalListStatus.DRAFT.value -> {
                color = context.getColor(R.color.status_others)
            }
            ApprovalListStatus.CONFIRMED.value -> {
                color = context.getColor(R.color.status_confirmed)
            }
        }
        return color
    }

    /**
     * Approval details status color handling
     * */
    @ColorInt
    fun getApprovalDetailsStatusColor(context: Context, status: Int): Int {
        // PENDING and SENT get the same color as the default. Only cancelled, approved and
        // rejected are shown with their own colors.
        var color = context.getColor(R.color.status_others)
        when(status) {
            ApprovalDetailsStatus.PENDING.value -> {
                color = context.getColor(R.color.status_others)
            }
            ApprovalDetailsStatus.SENT.value -> {
                color = context.getColor(R.color.status_others)
            }
            ApprovalDetailsStatus.CANCELLED.value -> {
                color = context.getColor(R.color.status_cancelled)
            }
            ApprovalDetailsStatus.APPROVED.value -> {
                color = context.getColor(R.color.status_accepted)
            }
            ApprovalDetailsStatus.REJECTED.value -> {
                color = context.getColor(R.color.status_rejected)
            }
        }
        return color
    }

    /**
     * Timeline radiology status color handling
     * */
    @ColorInt
    fun getTimelineRadiologyStatusColor(context: Context, status: String): Int {
        var color = context.getColor(R.color.status_others)
        // An empty status skips the lookup and returns the default. A non-numeric string such as
        // "x" makes toInt throw NumberFormatException, which is not caught here. "3" is compared
        // against each TimelineRadiology value.
        if (status.isNotEmpty()) {
            val statusInt = status.toInt()
            when(statusInt) {
                // NOT_ENTERED and PRODUCED share the default color.
                TimelineRadiology.NOT_ENTERED.value -> {
                    color = context.getColor(R.color.status_others)
                }
                TimelineRadiology.NEW.value -> {
                    color = context.getColor(R.color.status_new)
                }
                TimelineRadiology.IN_PROGRESS.value -> {
                    color = context.getColor(R.color.status_inprogress)
                }
                TimelineRadiology.PRODUCED.value -> {
                    color = context.getColor(R.color.status_others)
                }
                TimelineRadiology.CONFIRMED.value -> {
                    color = context.getColor(R.color.status_confirmed)
                }
                TimelineRadiology.REJECTED.value -> {
                    color = context.getColor(R.color.status_rejected)
                }
                TimelineRadiology.CANCELLED.value -> {
                    color = context.getColor(R.color.status_cancelled)
                }
            }
        }

        return color
    }

    /**
     * Timeline medication status color handling
     * */
    @ColorInt
    fun getTimelineMedicationStatusColor(context: Context, status: String): Int {
        var color = context.getColor(R.color.status_others)
        // Same string handling as the radiology version: empty text gives the default, and
        // non-numeric text throws.
        if (status.isNotEmpty()) {
            val statusInt = status.toInt()
            when(statusInt) {
                TimelineMedication.NEW.value -> {
                    color = context.getColor(R.color.status_new)
                }
                TimelineMedication.CANCELLED.value -> {
                    color = context.getColor(R.color.status_cancelled)
                }
                TimelineMedication.CLOSED.value -> {
                    color = context.getColor(R.color.status_closed)
                }
                TimelineMedication.OPENED.value -> {
                    color = context.getColor(R.color.status_opened)
                }
                // DISCONTINUED is shown with the default color.
                TimelineMedication.DISCONTINUED.value -> {
                    color = context.getColor(R.color.status_others)
                }
            }
        }

        return color
    }

    /**
     * Pharmacy medication status color handling
     * */
    @ColorInt
    fun getPharmacyMedicationStatusColor(context: Context, status: Int): Int {
        // Follows the same mapping as getTimelineMedicationStatusColor, but with
        // PharmacyMedications values and an int status, so no parsing step is needed.
        var color = context.getColor(R.color.status_others)
        when(status) {
            PharmacyMedications.NEW.value -> {
                color = context.getColor(R.color.status_new)
            }
            PharmacyMedications.CANCELLED.value -> {
                color = context.getColor(R.color.status_cancelled)
            }
            PharmacyMedications.CLOSED.value -> {
                color = context.getColor(R.color.status_closed)
            }
            PharmacyMedications.OPENED.value -> {
                color = context.getColor(R.color.status_opened)
            }
            PharmacyMedications.DISCONTINUED.value -> {
                color = context.getColor(R.color.status_others)
            }
        }
        return color
    }

    /**
     * Pharmacy medication status name handling
     * */
    fun getPharmacyMedicationStatusName(context: Context, status: Int): String {
        // Unknown codes give an empty string rather than a fallback label, so a caller that
        // displays the result shows nothing for them.
        val name = when(status) {
            PharmacyMedications.NEW.value -> {
                context.getString(R.string.ph_medication_status_new)
            }
            PharmacyMedications.CANCELLED.value -> {
                context.getString(R.string.ph_medication_status_cancelled)
            }
            PharmacyMedications.CLOSED.value -> {
                context.getString(R.string.ph_medication_status_closed)
            }
            PharmacyMedications.OPENED.value -> {
                context.getString(R.string.ph_medication_status_opened)
            }
            PharmacyMedications.DISCONTINUED.value -> {
                context.getString(R.string.ph_medication_status_discontinued)
            }
            else -> {
                ""
            }
        }
        return name
    }

}
