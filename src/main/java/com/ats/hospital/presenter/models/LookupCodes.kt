package com.ats.hospital.presenter.models

/**
 * Lookup codes the screens compare against; value is the code. VITAL_SIGN_BY_PATIENT is the
 * vital-sign type (extra KEY_VITAL_SIGN_TYPE) of the readings patients enter themselves,
 * VITAL_SIGN_BY_HOSPITAL that of the readings taken at the hospital.
 */
enum class LookupCodes(val value: Int) {
    VITAL_SIGN_BY_PATIENT(1),
    VITAL_SIGN_BY_HOSPITAL(2)
}
