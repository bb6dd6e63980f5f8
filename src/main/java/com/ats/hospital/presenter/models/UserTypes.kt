package com.ats.hospital.presenter.models

/**
 * Who is using the app; DataHelper stores it (by name) and picks the token to send by it. NONE is
 * stored while a login screen is open and nobody is logged in; GUEST_PATIENT books without an
 * account.
 */
enum class UserTypes {
    PATIENT,
    DOCTOR,
    GUEST_PATIENT,
    NONE
}
