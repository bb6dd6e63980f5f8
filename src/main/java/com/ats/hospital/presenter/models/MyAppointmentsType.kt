package com.ats.hospital.presenter.models

/**
 * Which of the patient's clinic appointments a list shows (extra KEY_REGULAR_APPT_TYPE).
 */
enum class MyAppointmentsType {
    UPCOMING_APPOINTMENT,
    PREVIOUS_APPOINTMENT
}
