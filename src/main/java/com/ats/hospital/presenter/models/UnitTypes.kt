package com.ats.hospital.presenter.models

/**
 * Which units' patients the doctor dashboard lists; value is the code sent with the patients
 * request. ALL is the default.
 */
enum class UnitTypes(val value: Int) {
    ALL(0),
    SPECIALITY(1),
    UNIT_MAIN(2),
    UNIT_MEMBERS(3)
}
