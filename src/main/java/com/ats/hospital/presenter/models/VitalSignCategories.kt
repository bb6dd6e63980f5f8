/*
 * Enumerates vital-sign categories, each with an integer code; the plain and hospital constants
 * reuse codes 1 to 4.
 */
package com.ats.hospital.presenter.models

enum class VitalSignCategories(val value:Int) {
    BLOOD_SUGAR(1), WEIGHT(2), HEART_RATE(3), BLOOD_PRESSURE(4),
    HOSPITAL_BMI(3), HOSPITAL_BP(4), HOSPITAL_HEAD_CIRCUMFERENCE(8), HOSPITAL_NEUROLOGICAL(13),
    HOSPITAL_OXYGEN_SATURATION(9), HOSPITAL_PAIN_SCALE(12), HOSPITAL_PULSE(6), HOSPITAL_RBS(10),
    HOSPITAL_RESPIRATION(7), HOSPITAL_SPO2(11), HOSPITAL_TEMP(5), HOSPITAL_WEIGHT(1),
    HOSPITAL_HEIGHT(2), HOSPITAL_CC(16)
    ;
    /**
     * Returns the first constant in declaration order with that code, so 3 gives HEART_RATE and
     * never HOSPITAL_BMI; a code that matches nothing gives null.
     */
    fun getVitalSignCategoriesFromValue(type:Int) : VitalSignCategories? {
        for (notificationType in VitalSignCategories.values()) {
            if (notificationType.value == type) {
                return notificationType
            }
        }
        return null
    }
}
