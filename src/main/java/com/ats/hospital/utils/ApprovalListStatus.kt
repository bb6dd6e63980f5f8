package com.ats.hospital.utils

/**
 * Status codes of an approval request in the approvals list, as the backend sends them.
 */
enum class ApprovalListStatus(val value: Int) {
    DRAFT(0),
    CONFIRMED(1)
}
