/*
 * Turns each state of the complaint-save flow into changes on the AddFeedbackFragment it holds,
 * using that fragment's viewModel, context and child fragment manager. It is passed as the
 * collector of the save flow. Every emission that arrives after the fragment's view is gone is
 * dropped.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import com.ats.hospital.R
import com.ats.hospital.domain.model.complaint.SaveComplaintResponse
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.utils.MessageHelper
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the save of a complaint: loading while it runs, then the success dialog with the
 * complaint number, whose OK leaves the screen (SaveFeedbackDialogActions). A failed save keeps
 * the form and shows why.
 */
class SaveFeedbackCollector(private val fragment: AddFeedbackFragment) :
    FlowCollector<Resource<SaveComplaintResponse?>> {

    override suspend fun emit(value: Resource<SaveComplaintResponse?>) {
        // Once the view is destroyed, later emissions do nothing.
        if (fragment.view == null) return
        when (value.status) {
            Status.LOADING -> fragment.viewModel.setUiState(UIState.LOADING)
            Status.SUCCESS -> {
                fragment.viewModel.setUiState(UIState.SUCCESS)
                // The complaint number is null when the response or its result is missing.
                val complaintNo: Int? = value.data?.result?.complaintNo
                val dialog = SuccessDialog().apply {
                    arguments = Bundle().apply {
                        putString("TYPE", "COMPLAINT")
                        // REQUEST_NO is left out when there is no number, and SuccessDialog then
                        // shows only the message.
                        complaintNo?.let { putString("REQUEST_NO", it.toString()) }
                    }
                    dialogActions = SaveFeedbackDialogActions(fragment)
                }
                dialog.show(fragment.childFragmentManager, dialog.tag)
            }
            // NONE changes nothing on screen.
            Status.NONE -> {}
            else -> {
                // The state is set back to SUCCESS, which hides the loading layout and leaves the
                // filled form usable.
                fragment.viewModel.setUiState(UIState.SUCCESS)
                MessageHelper.showErrorMessage(
                    fragment.requireContext(),
                    value.message ?: fragment.getString(R.string.something_went_wrong)
                )
            }
        }
    }
}
