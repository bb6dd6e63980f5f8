/*
 * Holds the string keys for locally stored preference entries as constants in an interface's
 * companion object, read as PreferencesKeys.KEY_... by callers.
 */
package com.ats.hospital.data.local

interface PreferencesKeys {

    companion object {
        /**
         * Patient and doctor login flags use separate keys, so both can be stored independently.
         */
        const val KEY_IS_PATIENT_LOGGED_IN = "KEY_IS_PATIENT_LOGGED_IN"
        const val KEY_IS_DOC_LOGGED_IN = "KEY_IS_DOC_LOGGED_IN"

        /**
         * Each value equals its constant's name, so changing a value leaves entries already stored
         * under the old string unreachable.
         */
        const val KEY_JWT_TOKEN = "KEY_JWT_TOKEN"

        const val KEY_IS_FINGER_PRINT_ENABLED = "KEY_IS_FINGER_PRINT_ENABLED"
        const val KEY_IS_FINGER_PRINT_ENABLED_FOR = "KEY_IS_FINGER_PRINT_ENABLED_FOR"
        const val KEY_IS_DOC_FINGER_PRINT_ENABLED = "KEY_IS_DOC_FINGER_PRINT_ENABLED"

        const val KEY_DOCTOR_TOKEN = "KEY_DOCTOR_TOKEN"

        const val KEY_GUEST_TOKEN = "KEY_GUEST_TOKEN"

        const val KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN"

        const val KEY_CURRENT_USER_TYPE = "KEY_CURRENT_USER_TYPE"

        const val KEY_CURRENT_PATIENT_INFO = "KEY_CURRENT_PATIENT_INFO"
        const val KEY_CURRENT_DOCTOR_INFO = "KEY_CURRENT_DOCTOR_INFO"
        const val KEY_GUEST_USER_INFO = "KEY_GUEST_USER_INFO"

        const val KEY_MAIN_PATIENT_ACCOUNT = "KEY_MAIN_PATIENT_ACCOUNT"
        const val KEY_SELECTED_PATIENT_ACCOUNT = "KEY_SELECTED_PATIENT_ACCOUNT"
        const val KEY_RELATED_ACCOUNTS = "KEY_RELATED_ACCOUNTS"

        const val KEY_ACTIVE_SERVICES = "KEY_ACTIVE_SERVICES"

    }

}
