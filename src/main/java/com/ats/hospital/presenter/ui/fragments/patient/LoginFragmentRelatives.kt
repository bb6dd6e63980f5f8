package com.ats.hospital.presenter.ui.fragments.patient

import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.utils.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The last step of the patient's password login, run once the relatives are loaded: by then the
 * token, the patient, the relatives and the selected account are stored and the patient is
 * logged in, so the patient home opens in place of the login screens. Safe to call from any
 * dispatcher; a fragment no longer attached to its activity opens nothing.
 */
suspend fun LoginFragmentRelatives(fragment: LoginFragment) {
    withContext(Dispatchers.Main) {
        val activity = fragment.activity ?: return@withContext
        if (activity.isFinishing) return@withContext
        ActivityHelper.goToActivity(activity, MainActivity::class.java, true)
    }
}
