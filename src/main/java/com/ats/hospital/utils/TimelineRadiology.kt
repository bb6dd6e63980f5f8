package com.ats.hospital.utils

/**
 * Status codes of a radiology order in the timeline, as the backend sends them (as text).
 */
enum class TimelineRadiology(val value: Int) {
    NOT_ENTERED(0),
    NEW(1),
    IN_PROGRESS(2),
    PRODUCED(3),
    CONFIRMED(4),
    REJECTED(5),
    CANCELLED(6)
}
