/*
 * Maps each service category to a distinct integer code; the codes are neither ordered nor
 * contiguous, so finding a constant by code needs a search over values().
 */
package com.ats.hospital.presenter.models

/**
 * value is a var, so assigning it changes that constant's code for every reference to it.
 */
enum class ServiceCategories(var value: Int) {
    RADIOLOGY(4),
    LABS(5),
    MEDICATIONS(19),
    VACCINATION(30),
    MEDICAL_REPORTS(109),
    APPOINTMENTS(110),
    APPROVAL(120),
    PROCEDURAL_REPORTS(118),
    SELF_CHECK_IN(215),
    TELE_APPT_NOW(113),
    TELE_APPT_SCHEDULE(114),
    VISITS(111),
    PACKAGE_DEAL(1),
    PROCEDURES(2),
    OPERATIONS(3),
    ENDOSCOPY(24),
    PHYSIOTHERAPY(25),
    HOME_CARE(218),
    INVOICES(220),
    ATTACHMENTS(219),
    FACILITY_SERVICES(216),
    VITAL_SIGN(1110),
    COMPLAINT(1111),
    OPHTHALMOLOGY(1112),
    APP_EVALUATION(1113),
    MEDICATION_REFILL(1114),
    MEDICATION_AVAILABILITY(1115),
    INSURANCE_DETAILS(1116),
    HEALTH_TRACKER(100012),
    LOCATIONS(100013),
    ABOUT_US(100014),
    CONTACT_US(100015),
    SETTINGS(100016),
    CHANGE_PASSWORD(100017),
/*
3   العمليات
24  المناظير
25   العلاجالطبيعي
*/
}
