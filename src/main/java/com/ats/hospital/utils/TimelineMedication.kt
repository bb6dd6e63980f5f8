package com.ats.hospital.utils

/**
 * Status codes of a medication order in the timeline, as the backend sends them (as text).
 */
enum class TimelineMedication(val value: Int) {
    NEW(1),
    OPENED(2),
    CLOSED(3),
    CANCELLED(4),
    DISCONTINUED(5)
}
