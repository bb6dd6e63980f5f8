/*
 * Seven constants; the trailing comma after LOGIN_GOV lets more be appended.
 */
package com.ats.hospital.presenter.models

enum class OTPTypes {
    FORGET_PASSWORD,
    GUEST_SIGNUP,
    SIGNUP,
    DOCTOR_LOGIN,
    TELE_CONSULTATION,
    CHANGE_PASS,
    LOGIN_GOV,
}
