package com.ats.hospital.presenter.models

/**
 * The check-in flow in progress (extra KEY_SELECTED_CHECK_IN_MODE); value is the mode code the
 * meeting, questions and payment requests send.
 */
enum class CheckinModes(val value: Int) {
    BOOK_CLINICS_APPOINTMENTS(1),
    BOOK_TELE_APPOINTMENTS(2),
    WALKIN_TELE_REGISTRATIONS(3)
}
