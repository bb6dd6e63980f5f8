package com.ats.hospital.presenter.ui.activities

import android.app.Activity

/**
 * A screen that decides itself what back does while it is shown; its host activity (for example
 * CheckInActivity) hands every back press to the registered listener instead of closing.
 */
interface IBackPressedListener {
    fun onBackPressed(activity: Activity)
}
