package com.ats.hospital.presenter.models

/**
 * Complaint types the feedback form treats specially; value is the lookup code of the type.
 * MY_VISITS complaints are about one of the patient's visits, which the patient then picks.
 */
enum class ComplaintTypes(val value: Int) {
    MY_VISITS(1)
}
