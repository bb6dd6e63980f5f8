package com.ats.hospital.presenter.models

/**
 * The channel a booking, company list or feedback belongs to; value is the group number sent to
 * the backend (extra KEY_SELECTED_BOOKING_MODE).
 */
enum class BookingModes(val value: Int) {
    MOB_APPS(1),
    MOB_DISCOVER_DOCTOR(2),
    TELE_CONSULTATIONS(3)
}
