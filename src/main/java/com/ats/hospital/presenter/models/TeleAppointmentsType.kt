package com.ats.hospital.presenter.models

/**
 * Which tele-consultations a list shows; value is the type code sent to the backend.
 */
enum class TeleAppointmentsType(val value: Int) {
    UPCOMING_APPOINTMENT(1),
    PREVIOUS_APPOINTMENT(2)
}
