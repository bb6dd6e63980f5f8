/*
 * Holds the shared key strings and date/time pattern strings, so that screens and storage code
 * agree on the same names and formats. The KEY_ constants name values passed between screens or
 * kept in preferences, and each trailing comment gives the type expected under that key. The API_
 * patterns describe how dates are laid out in server data, and the PREVIEW_ patterns describe how
 * they are shown on screen. Several patterns are aliases of others, so editing the source pattern
 * also moves every alias. Only serviceDateFormat is a ready formatter object; every other member
 * is a compile-time constant.
 */
package com.ats.hospital.utils

import java.time.format.DateTimeFormatter

/**
 * Its only runtime state is serviceDateFormat, created once when the object is first accessed. The
 * const members are inlined into calling code, so a changed value takes effect only in code that
 * is recompiled against it.
 */
object Constants {
    const val TAG = "SPECIALITY_HOSPITAL"
    /**
     * These are lowercase two-letter codes, and comparing them with == is case-sensitive.
     */
    const val LANGUAGE_ENGLISH = "en"
    const val LANGUAGE_ARABIC = "ar"

    const val KEY_URL = "KEY_URL"

    /**
     * Each key's string value repeats its own constant name, which keeps the values unique as long
     * as the names are unique.
     */
    const val KEY_NEED_TO_GENERATE = "KEY_NEED_TO_GENERATE" // true/false
    const val KEY_PDF_REQUEST = "KEY_PDF_REQUEST" // PdfRequest
    const val KEY_FILE_NAME = "KEY_FILE_NAME"

    const val KEY_COMPLAINT_ITEM = "KEY_COMPLAINT_ITEM" // ComplaintItem
    const val KEY_SAVED_COMPLAINT_ITEM = "KEY_SAVED_COMPLAINT_ITEM" // ComplaintItem
    const val KEY_COMPLAINT_VISIT_ITEM = "KEY_COMPLAINT_VISIT_ITEM" // ComplaintVisitItem
    const val KEY_COMPLAINT_TYPE_ITEM = "KEY_COMPLAINT_TYPE_ITEM" // Long
    const val KEY_HOME_CARE_APPT = "KEY_HOME_CARE_APPT"
    const val KEY_INVOICE = "KEY_INVOICE" // InvoiceItem
    const val KEY_REGULAR_ITEM = "KEY_REGULAR_ITEM" // OptometryRegularItem
    const val KEY_TELE_ITEM = "KEY_TELE_ITEM" // OptometryTeleItem
    const val KEY_PROCEDURAL_ITEM = "KEY_PROCEDURAL_ITEM" // OptometryProcedureItem
    const val KEY_INSURANCE_INFO_ITEM = "KEY_INSURANCE_INFO_ITEM"
    const val KEY_APPROVAL_ITEM = "KEY_APPROVAL_ITEM" // ApprovalItem
    /**
     * This key carries the same ApprovalItem type as KEY_APPROVAL_ITEM, so only the key tells the
     * two apart.
     */
    const val KEY_RESUMPTION_ITEM = "KEY_RESUMPTION_ITEM" // ApprovalItem
    const val KEY_SUPPORT_ITEM = "KEY_SUPPORT_ITEM" // SupportItem
    const val KEY_TIMELINE_ITEM = "KEY_TIMELINE_ITEM" // TimelineItem
    const val KEY_MY_APPOINTMENT_ITEM = "KEY_MY_APPOINTMENT_ITEM" // AppointmentItem
    const val KEY_DR_PATIENT = "KEY_DR_PATIENT" // DrPatientResponse
    const val KEY_GUEST_INFO = "KEY_GUEST_INFO"

    // preferences data
    const val KEY_IS_TODAY = "KEY_IS_TODAY"// Boolean true if today false if future
    /**
     * KEY_SELECTED_CLINIC and KEY_SELECTED_COMPANY both hold a Company, so the key is what
     * separates the two roles.
     */
    const val KEY_SELECTED_CLINIC = "KEY_SELECTED_CLINIC" // Company
    const val KEY_SELECTED_COMPANY = "KEY_SELECTED_COMPANY" // Company
    const val KEY_SELECTED_CATEGORY = "KEY_SELECTED_CATEGORY" // Category
    const val KEY_SELECTED_DOCTOR = "KEY_SELECTED_DOCTOR" // Doctor
    const val KEY_SELECTED_RESOURCE = "KEY_SELECTED_RESOURCE" // Resource
    const val KEY_SELECTED_TIME_SLOT = "KEY_SELECTED_TIME_SLOT" // String
    const val KEY_GUARANTORS_INFO = "KEY_GUARANTORS_INFO" // GuarantorItem ArrayList

    const val KEY_SELECTED_BOOKING_MODE = "KEY_SELECTED_BOOKING_MODE" // String
    const val KEY_SELECTED_CHECK_IN_MODE = "KEY_SELECTED_CHECK_IN_MODE" // String

    const val KEY_SELECTED_FILTER_UNIT_TYPE = "KEY_SELECTED_FILTER_UNIT_TYPE" // String
    const val KEY_SELECTED_FILTER_DATE_FROM = "KEY_SELECTED_FILTER_DATE_FROM" // String
    const val KEY_SELECTED_FILTER_DATE_TO = "KEY_SELECTED_FILTER_DATE_TO" // String
    const val KEY_SELECTED_TELE_COMPANY = "KEY_SELECTED_TELE_COMPANY" // String
    const val KEY_SELECTED_TELE_CLINIC_NAME = "KEY_SELECTED_TELE_CLINIC_NAME" // String
    const val KEY_SELECTED_TELE_CLINIC_TIME = "KEY_SELECTED_TELE_CLINIC_TIME" // String
    const val KEY_SELECTED_TELE_CLINIC_DATE = "KEY_SELECTED_TELE_CLINIC_DATE" // String
    const val KEY_SELECTED_TELE_CLINIC_NO = "KEY_SELECTED_TELE_CLINIC_NO" // String

    /**
     * DataHelper also uses this string as the preference name for the stored active-services list,
     * so renaming it would leave data already saved under the old string unread.
     */
    const val KEY_ACTIVE_SERVICES = "KEY_ACTIVE_SERVICES" // List<ActiveServicesItem>
    const val KEY_APPT_TYPE = "KEY_APPT_TYPE" // String
    const val KEY_REGULAR_APPT_TYPE = "KEY_REGULAR_APPT_TYPE" // String
    const val KEY_TELE_APPT_TYPE = "KEY_TELE_APPT_TYPE" // String

    // PAYMENT
    const val KEY_PAYMENT_ID = "KEY_PAYMENT_ID"
    const val KEY_PAYMENT_AMOUNT = "KEY_PAYMENT_AMOUNT"

    // DRD
    const val KEY_PATIENT_ID = "KEY_PATIENT_ID"

    //Vital Signs
    const val KEY_VITAL_SIGN_ITEM = "KEY_VITAL_SIGN_ITEM" // VitalSignsItem
    const val KEY_VITAL_SIGN_TYPE = "KEY_VITAL_SIGN_TYPE" // Int
    const val KEY_VITAL_SIGN_CAT = "KEY_VITAL_SIGN_CAT" // Long

    //Message
    const val KEY_MESSAGE_TEXT = "KEY_MESSAGE_TEXT" // String
    const val KEY_MESSAGE_TYPE = "KEY_MESSAGE_TYPE" // String

    //Authentication
    const val KEY_GET_OTP_REQUEST = "KEY_GET_OTP_REQUEST" // SendOTPRequest
    const val KEY_OTP_TYPE = "KEY_OTP_TYPE" // AppConstants
    const val KEY_DO_SHARE = "KEY_DO_SHARE" // true/ false
    const val KEY_RETURN_TO_PREV_SCREEN = "KEY_RETURN_TO_PREV_SCREEN" // true/ false

    //Feedback & Complaint
    const val KEY_FEEDBACK_STATUS = "KEY_FEEDBACK_STATUS" // FeedbackStatus
    const val KEY_FEEDBACK_TYPE_ITEM = "KEY_FEEDBACK_TYPE_ITEM" // FeedbackTypeItem

    //Non Service UI Data
    const val KEY_TIMELINE_CATEGORIES = "KEY_TIMELINE_CATEGORIES" // TimelineCategoryItem,ArrayList

    //Dr&Patient Vist
    const val KEY_DATE = "KEY_DATE" // Date String
    const val KEY_LAB_RESULT_DETAILS = "KEY_LAB_RESULT_DETAILS" // LabResultItem
    const val KEY_MESSAGE_SHOW_CANCEL = "KEY_MESSAGE_SHOW_CANCEL" // true/false
    /**
     * Unlike the keys above, these two values are short strings that differ from their constant
     * names. Anything stored or sent under them depends on the exact text, so they should not be
     * changed to follow the naming pattern.
     */
    const val KEY_IS_GUEST = "isG" // true/false
    const val KEY_PREGNANT = "preg" // true/false

    //Video Call
    const val KEY_MEETING_ID = "KEY_MEETING_ID" // String
    const val KEY_MEETING_URL = "KEY_MEETING_URL" // String

    //Permissions
    const val KEY_PERMISSION_TYPE = "KEY_PERMISSION_TYPE" // PermissionType

    //Health Calculator
    const val KEY_HEALTH_WATER_INTAKE = "KEY_HEALTH_WATER_INTAKE" // String
    const val KEY_HEALTH_CALORIE_INTAKE = "KEY_HEALTH_CALORIE_INTAKE" // String
    const val KEY_HEALTH_BMR = "KEY_HEALTH_BMR" // String
    const val KEY_HEALTH_BODY_FAT_INDEX = "KEY_HEALTH_BODY_FAT_INDEX" // String
    const val KEY_HEALTH_IDEAL_BODY_WEIGHT = "KEY_HEALTH_IDEAL_BODY_WEIGHT" // String

    /********** FORMATS **********/
    // DrPatient
    const val API_DRD_PATIENT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    // All
    const val DEVICE_NAME = "android"
    /**
     * The day and month each take two digits, separated by hyphens, so day 5 of month 3 begins
     * "05-03-". serviceDateFormat is built from this pattern.
     */
    const val INITIAL_DATE_FORMAT = "dd-MM-yyyy"

    // DrPatient
    const val API_DRD_PATIENT_DATE_FORMAT_SPLITED = "yyyy-MM-dd"
    /**
     * These two match the date part and the hour-minute part of API_DRD_PATIENT_DATE_FORMAT. That
     * full pattern adds a literal T, seconds, three-digit milliseconds and a Z offset such as
     * +0300.
     */
    const val API_DRD_PATIENT_TIME_FORMAT = "HH:mm"
    const val PREVIEW_DRD_PATIENT_DATE_FORMAT = "EEEE d MMM yyyy"
    /**
     * hh is the 12-hour clock and a is the AM/PM marker, so 14:05 shown in HH:mm appears here as
     * 02:05 PM. EEEE gives the full day name and MMM the short month name, and the text of both
     * depends on the formatter's locale.
     */
    const val PREVIEW_DRD_PATIENT_TIME_FORMAT = "hh:mm a"

    // My Appointment
    const val API_MY_APPT_DATE_FORMAT = "dd-MM-yyyy"
    /**
     * This pattern includes seconds, unlike API_DRD_PATIENT_TIME_FORMAT, so a time without seconds
     * will not parse against it.
     */
    const val API_MY_APPT_TIME_FORMAT = "HH:mm:ss"

    // Lab Result
    const val API_LAB_DATE_FORMAT = API_MY_APPT_DATE_FORMAT
    /**
     * These lab-result patterns are aliases and follow whatever the appointment and DrPatient
     * patterns are set to, so editing those also changes how lab results are parsed and shown.
     */
    const val API_LAB_TIME_FORMAT = API_DRD_PATIENT_TIME_FORMAT
    const val PREVIEW_LAB_DATE_FORMAT = PREVIEW_DRD_PATIENT_DATE_FORMAT
    const val PREVIEW_LAB_TIME_FORMAT = PREVIEW_DRD_PATIENT_TIME_FORMAT

    // Feedback & Complaints
    const val API_FEEDBACK_DATE = "yyyy-MM-dd HH:mm:ss"

    /**
     * These equal the DrPatient preview patterns in value but are separate constants, so either
     * side can change without affecting the other.
     */
    const val PREVIEW_FEEDBACK_DATE = "EEEE d MMM yyyy"
    const val PREVIEW_FEEDBACK_TIME = "hh:mm a"

    // InvoiceScreen
    const val API_INVOICE_DATE = "yyyy-MM-dd HH:mm:ss"
    /**
     * This is an alias, so the invoice display follows any edit to the DrPatient date pattern.
     */
    const val PREVIEW_INVOICE_DATE = PREVIEW_DRD_PATIENT_DATE_FORMAT

    // Resume & Approve
    const val API_APPROVAL_DATE_FORMAT = "dd-MM-yyyy HH:mm"
    /**
     * The API side uses hyphens and 24-hour time, while the preview drops the time and uses spaced
     * slashes. Converting therefore needs a parse with the first pattern and a format with the
     * second.
     */
    const val PREVIEW_APPROVAL_DATE_FORMAT = "dd / MM / yyyy"

    // Reg Date
    const val API_BIRTHDATE_DATE_FORMAT = "dd-MM-yyyy"
    const val PREVIEW_BIRTHDATE_DATE_FORMAT = "dd / MM / yyyy"

    // TeleAppointments Date
    const val API_TELE_APPT_DATE_FORMAT = "dd-MM-yyyy HH:mm"
    const val PREVIEW_TELE_APPT_DATE_FORMAT = "EEEE d MMM yyyy"
    const val PREVIEW_TELE_APPT_TIME_FORMAT = "hh:mm a"

    // Nearest Date & Time Slot
    const val API_NEAREST_DATE_TIME_SLOT = "dd-MM-yyyy HH:mm"
    const val PREVIEW_NEAREST_DATE_SLOT = "EEEE d MMM yyyy"
    /**
     * Unlike the other preview times, this one stays on the 24-hour clock, so 14:05 is shown as
     * 14:05.
     */
    const val PREVIEW_NEAREST_TIME_SLOT = "HH:mm"

    // Timeline
    const val API_TIMELINE_DATE_FORMAT = "dd-MM-yyyy HH:mm"
    const val PREVIEW_TIMELINE_DATE_FORMAT = "EEEE d MMM yyyy"
    const val PREVIEW_TIMELINE_TIME_FORMAT = "hh:mm a"
    const val API_TIMELINE_TIME_FORMAT = "HH:mm"
    /**
     * This pattern has no time fields, so two timeline entries on the same day produce the same
     * string and can share a group.
     */
    const val GROUP_BY_TIMELINE_DATE_FORMAT = "dd-MM-yyyy"

    // Date and Time Slot
    const val API_TIME_SLOT_DATE = "dd-MM-yyyy"
    const val PREVIEW_TIME_SLOT_DATE = "EEEE d MMM yyyy"

    // Optometry Notification & New Visits
    const val API_NOTIFICATION_DATE_FORMAT = "yyyy-MM-dd HH:mm"
    /**
     * The server side puts the year first, while the preview puts the day first and uses 12-hour
     * time.
     */
    const val PREVIEW_NOTIFICATION_DATE_FORMAT = "dd / MM / yyyy hh:mm a"
    const val API_OPTAMETRY_VIST_DATE = "yyyy-MM-dd HH:mm:ss"
    const val PREVIEW_OPTAMETRY_VIST_DATE = "EEEE d MMM yyyy hh:mm a"

    // Vital Signs
    const val API_VITAL_SIGNS_DATE = "yyyy-MM-dd HH:mm:ss"
    /**
     * The add/update pattern below orders the fields day-month-year, the reverse of
     * API_VITAL_SIGNS_DATE, so a string in one layout will not parse with the other.
     */
    const val PREVIEW_VITAL_SIGNS_DATE = "EEEE d MMM yyyy hh:mm a"

    // Vital Signs Add_Update
    const val API_VITAL_SIGNS_DATE_ADD_UPDATE = "dd-MM-yyyy HH:mm:ss"

    // Vital Signs Chart
    const val PREVIEW_VITAL_SIGNS_DATE_CHART = "dd MMM yy"

    // Age limitations for list items
    const val MAX_AGE_TO_TAKE_VACCINE = 13

    /**
     * This cannot be const because it is an object rather than a primitive or string.
     * DateTimeFormatter is immutable, so this one instance can be reused by every caller. It uses
     * the default locale.
     */
    val serviceDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(INITIAL_DATE_FORMAT)

}
