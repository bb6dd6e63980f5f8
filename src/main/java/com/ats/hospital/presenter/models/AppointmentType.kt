package com.ats.hospital.presenter.models

/**
 * Which appointments list AppointmentListActivity opens (extra KEY_APPT_TYPE).
 */
enum class AppointmentType {
    REGULAR_APPOINTMENT,
    TELE_APPOINTMENT
}
