package com.ats.hospital.presenter.models

/**
 * Feedback types the feedback form treats specially; value is the lookup code of the type. A
 * COMPLAINT also needs a complaint type.
 */
enum class FeedbackTypes(val value: Int) {
    COMPLAINT(1)
}
