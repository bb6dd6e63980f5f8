package com.ats.hospital.presenter.models

/**
 * How an STC Pay payment is confirmed: an OTP sent to the mobile number, or a QR code; value is
 * the mode sent with the checkout request.
 */
enum class StcVerificationType(val value: Int) {
    MOBILE_PHONE(1),
    QR_CODE(2)
}
