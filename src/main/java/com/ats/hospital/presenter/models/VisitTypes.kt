package com.ats.hospital.presenter.models

/**
 * The doctor dashboard's tabs; value is the visit type code sent with the patients request.
 */
enum class VisitTypes(val value: Int) {
    APPOINTMENT(1),
    OPD_VISITS(2),
    ERD_VISITS(3),
    ADMISSION(4)
}
