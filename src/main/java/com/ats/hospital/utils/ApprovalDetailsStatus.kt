package com.ats.hospital.utils

/**
 * Status codes of one service inside an approval request, as the backend sends them.
 */
enum class ApprovalDetailsStatus(val value: Int) {
    PENDING(0),
    SENT(1),
    APPROVED(2),
    REJECTED(3),
    CANCELLED(4)
}
