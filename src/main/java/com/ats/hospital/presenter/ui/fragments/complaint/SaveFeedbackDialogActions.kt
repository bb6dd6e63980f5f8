/*
 * Success dialog action: when OK is pressed, it sends a back press to the fragment's activity,
 * cast to SharedActivity.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

import com.ats.hospital.presenter.ui.activities.SharedActivity

class SaveFeedbackDialogActions(private val fragment: AddFeedbackFragment) :
    SuccessDialog.DialogActions {
    override fun onOkButtonClicked() {
        (fragment.mActivity as SharedActivity).onBackPressed()
    }
}
