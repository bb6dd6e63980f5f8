/*
 * Reads and writes the signed-in user's session data through PreferenceHelper, creating a new
 * PreferenceHelper for every call. The stored user type drives routing: getToken and saveToken use
 * it to pick the doctor, patient or guest slot, and clearData uses it to pick which login flag to
 * reset. saveCurrentUserType must therefore run before any of these calls. Fingerprint settings
 * pair a flag for each role with one account id shared by both roles.
 */
package com.ats.hospital.utils

import com.ats.hospital.domain.model.auth.login.CurrentDoctorResponse
import com.ats.hospital.domain.model.auth.login.CurrentPatientResponse
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.presenter.models.GuestUser
import com.ats.hospital.presenter.models.UserTypes
import com.google.gson.reflect.TypeToken
import com.grey.sar.data.local.PreferenceHelper

/**
 * Has no fields of its own, and every getter reads preferences again instead of caching.
 */
object DataHelper {

    // token
    fun getToken(): String {
        // The user type is read again for each branch test. A null type, meaning nothing has been
        // saved yet, falls through to the guest token, and a missing token yields "".
        return when {
            getCurrentUserType() == UserTypes.DOCTOR -> {
                LoggerHelper.error("==== get Token Doctor")
                PreferenceHelper().getString("KEY_DOCTOR_TOKEN", "") ?: ""
            }

            getCurrentUserType() == UserTypes.PATIENT -> {
                LoggerHelper.error("===== get Token Patient:")
                PreferenceHelper().getString("KEY_JWT_TOKEN", "") ?: ""
            }

            else -> {
                LoggerHelper.error("===== get Token Gust:")
                PreferenceHelper().getString("KEY_GUEST_TOKEN", "") ?: ""
            }
        }
    }

    /**
     * Writes an empty string rather than removing the entry, so getToken for a doctor returns ""
     * afterwards.
     */
    fun resetDoctorToken() {
        PreferenceHelper().setString("KEY_DOCTOR_TOKEN", "")
    }

    /**
     * Call this only after saveCurrentUserType. A token saved while the type is unset or stale
     * lands in another slot, and getToken will not find it under the intended role.
     */
    fun saveToken(token: String) {
        when {
            getCurrentUserType() == UserTypes.DOCTOR -> {
                LoggerHelper.error("Save Token Doctor")
                PreferenceHelper().setString("KEY_DOCTOR_TOKEN", token)
            }

            getCurrentUserType() == UserTypes.PATIENT -> {
                LoggerHelper.error("Save Token Patient")
                PreferenceHelper().setString("KEY_JWT_TOKEN", token)
            }

            else -> {
                LoggerHelper.error("Save Token Guest")
                PreferenceHelper().setString("KEY_GUEST_TOKEN", token)
            }
        }
    }

    /**
     * Doctors and patients have separate flags, and the default isDoc=false targets the patient
     * flag. No flag exists for guests.
     */
    fun setIsLoggedIn(loggedIn: Boolean, isDoc: Boolean = false) {
        PreferenceHelper().setBoolean(if (isDoc) "KEY_IS_DOC_LOGGED_IN" else "KEY_IS_PATIENT_LOGGED_IN", loggedIn)
    }

    fun isLoggedIn(isDoc: Boolean = false): Boolean {
        return PreferenceHelper().getBoolean(if (isDoc) "KEY_IS_DOC_LOGGED_IN" else "KEY_IS_PATIENT_LOGGED_IN", false)
    }

    //// TOKENS

    fun getPatientToken(): String {
        // Reads the patient slot directly, whatever the current user type is.
        return PreferenceHelper().getString("KEY_JWT_TOKEN", "") ?: ""
    }

    fun saveDeviceToken(token: String) {
        // Shares its key with getFirebaseToken, which returns "" until this has been called. The
        // key does not depend on the user type.
        PreferenceHelper().setString("KEY_FIREBASE_TOKEN", token)
    }

    fun getFirebaseToken(): String {
        LoggerHelper.error("TOKEN requested")
        return PreferenceHelper().getString("KEY_FIREBASE_TOKEN", "") ?: ""
    }

    fun saveCurrentUserType(type: UserTypes) {
        PreferenceHelper().saveObject("KEY_CURRENT_USER_TYPE", type)
    }

    fun getCurrentUserType(): UserTypes? {
        return PreferenceHelper().getObject("KEY_CURRENT_USER_TYPE", UserTypes::class.java)
    }

    ////// DOCTOR

    fun saveCurrentDoctorInfo(info: CurrentDoctorResponse?) {
        PreferenceHelper().saveObject("KEY_CURRENT_DOCTOR_INFO", info)
    }

    /**
     * Falls back to a newly constructed CurrentDoctorResponse when nothing is stored, so callers
     * always get an object.
     */
    fun getCurrentDoctorInfo(): CurrentDoctorResponse {
        return PreferenceHelper().getObject("KEY_CURRENT_DOCTOR_INFO", CurrentDoctorResponse::class.java) ?: CurrentDoctorResponse()
    }

    ////// PATIENTS

    fun saveCurrentPatientInfo(info: CurrentPatientResponse?) {
        PreferenceHelper().saveObject("KEY_CURRENT_PATIENT_INFO", info)
    }

    fun getCurrentPatientInfo(): CurrentPatientResponse {
        return PreferenceHelper().getObject("KEY_CURRENT_PATIENT_INFO", CurrentPatientResponse::class.java) ?: CurrentPatientResponse()
    }

    fun saveMainPatientAccount(account: PatientRelativeItem?) {
        PreferenceHelper().saveObject("KEY_MAIN_PATIENT_ACCOUNT", account)
    }

    fun getMainPatientAccount(): PatientRelativeItem {
        return PreferenceHelper().getObject("KEY_MAIN_PATIENT_ACCOUNT", PatientRelativeItem::class.java) ?: PatientRelativeItem()
    }

    fun saveSelectedPatientAccount(account: PatientRelativeItem?) {
        PreferenceHelper().saveObject("KEY_SELECTED_PATIENT_ACCOUNT", account)
    }

    /**
     * Unlike getMainPatientAccount, this supplies no default, so null means no selection has been
     * saved.
     */
    fun getSelectedPatientAccount(): PatientRelativeItem? {
        return PreferenceHelper().getObject("KEY_SELECTED_PATIENT_ACCOUNT", PatientRelativeItem::class.java)
    }

    fun savePatientRelatives(relatives: ArrayList<PatientRelativeItem>?) {
        // Logs each relative's name before storing. Passing null skips the loop and stores null.
        relatives?.forEach {
            LoggerHelper.error("Relative: ${it.patientName}")
        }
        PreferenceHelper().saveObject("KEY_RELATED_ACCOUNTS", relatives)
    }

    fun getPatientRelatives(): ArrayList<PatientRelativeItem> {
        // TypeToken builds the full ArrayList<PatientRelativeItem> type, because
        // ArrayList::class.java alone loses the element type to erasure. A missing list becomes an
        // empty one.
        val type = TypeToken.getParameterized(ArrayList::class.java, PatientRelativeItem::class.java).type
        return PreferenceHelper().getObject("KEY_RELATED_ACCOUNTS", type) ?: arrayListOf()
    }

    fun saveActiveServices(services: ArrayList<ActiveServicesItem>?) {
        PreferenceHelper().saveObject(Constants.KEY_ACTIVE_SERVICES, services)
    }

    fun getActiveServices(): ArrayList<ActiveServicesItem>? {
        // Uses the same typed read as getPatientRelatives but has no fallback, so callers must
        // handle null.
        val type = TypeToken.getParameterized(ArrayList::class.java, ActiveServicesItem::class.java).type
        return PreferenceHelper().getObject(Constants.KEY_ACTIVE_SERVICES, type)
    }

    fun saveGuestUserInfo(tempUser: GuestUser) {
        PreferenceHelper().saveObject("KEY_GUEST_USER_INFO", tempUser)
    }

    fun getGuestUserInfo(): GuestUser {
        // The !! throws NullPointerException if no guest has been saved, so saveGuestUserInfo must
        // run first.
        return PreferenceHelper().getObject("KEY_GUEST_USER_INFO", GuestUser::class.java)!!
    }

    fun setFingerprintEnabled(enabled: Boolean, isDoc: Boolean = false) {
        PreferenceHelper().setBoolean(if (isDoc) "KEY_IS_DOC_FINGER_PRINT_ENABLED" else "KEY_IS_FINGER_PRINT_ENABLED", enabled)
        // Turning off either role also resets the shared account id to 0. Turning on does not set
        // an id, so setFingerEnabledFor must be called separately.
        if (!enabled) {
            setFingerEnabledFor(0L)
        }
    }

    fun setFingerEnabledFor(pId: Long) {
        // One id slot serves both the doctor and the patient fingerprint flags.
        PreferenceHelper().setLong("KEY_IS_FINGER_PRINT_ENABLED_FOR", pId)
    }

    fun getFingerEnabledFor(): Long {
        // 0 means no account. It is both the default when nothing is set and the value written
        // when fingerprint is turned off.
        return PreferenceHelper().getLong("KEY_IS_FINGER_PRINT_ENABLED_FOR", 0L) ?: 0L
    }

    fun isFingerprintEnabled(isDoc: Boolean = false): Boolean {
        return PreferenceHelper().getBoolean(if (isDoc) "KEY_IS_DOC_FINGER_PRINT_ENABLED" else "KEY_IS_FINGER_PRINT_ENABLED", false)
    }

    fun clearData() {
        // The current user type decides which login flag is cleared, so call this before the type
        // changes. Tokens, profile objects, the user type and fingerprint settings are left as
        // stored.
        savePatientRelatives(null)
        setIsLoggedIn(false, getCurrentUserType() == UserTypes.DOCTOR)
        saveActiveServices(null)
    }

}
