package com.ats.hospital.presenter.models

/**
 * Entries of the side menu; the activity opens the screen of the tapped entry by its type.
 */
enum class SideMenu {
    PROCEDURAL_REPORTS,
    HOME_CARE,
    INVOICES,
    OPHTHALMOLOGY,
    INSURANCE_DETAILS,
    MEDICATION_REFILL,
    MEDICATION_AVAILABILITY,
    FEEDBACK,
    VITAL_SIGNS,
    HOSPITAL_VITAL_SIGNS,
    ATTACHMENTS,
    FACILITY_SERVICES,
    HEALTH_TRACKER,
    LOCATION,
    ABOUT_US,
    CONTACT_US,
    SETTINGS,
    LANGUAGE,
    BOOK_APPOINTMENT,
    TELE_APPOINTMENTS
}
