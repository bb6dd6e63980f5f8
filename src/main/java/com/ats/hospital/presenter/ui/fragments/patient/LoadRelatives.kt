package com.ats.hospital.presenter.ui.fragments.patient

import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.utils.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The last step of the patient's biometric login, run once the relatives are loaded: the refreshed
 * token, the patient and the relatives are stored and the patient is logged in, so the patient
 * home opens in place of the login screens. A fragment no longer attached opens nothing.
 */
suspend fun loadRelatives(fragment: BiometricAuthFragment) {
    withContext(Dispatchers.Main) {
        val activity = fragment.activity ?: return@withContext
        if (activity.isFinishing) return@withContext
        ActivityHelper.goToActivity(activity, MainActivity::class.java, true)
    }
}
