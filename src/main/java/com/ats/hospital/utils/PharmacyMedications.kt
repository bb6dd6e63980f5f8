package com.ats.hospital.utils

/**
 * Status codes of a pharmacy medication, as the backend sends them; the same codes as
 * TimelineMedication.
 */
enum class PharmacyMedications(val value: Int) {
    NEW(1),
    OPENED(2),
    CLOSED(3),
    CANCELLED(4),
    DISCONTINUED(5)
}
