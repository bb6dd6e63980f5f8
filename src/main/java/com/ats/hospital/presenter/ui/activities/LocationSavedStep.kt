package com.ats.hospital.presenter.ui.activities

import android.app.Activity
import android.view.View
import kotlinx.coroutines.delay

/**
 * The home-care visit's location was saved (a success with no message): the saved animation and
 * text replace the loading one for a moment, then the map screen closes with RESULT_OK so the
 * caller reloads its visits. Runs on the main dispatcher.
 */
suspend fun handleEmptyLocationResponse(activity: LocateOnMapActivity) {
    activity.binding.animationLoading.visibility = View.GONE
    activity.binding.animationLocationSaved.visibility = View.VISIBLE
    activity.binding.tvLocationSaved.visibility = View.VISIBLE
    delay(1500)
    if (activity.isFinishing) return
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}
