package com.ats.hospital.presenter.ui.fragments.complaint

import com.ats.hospital.R
import com.ats.hospital.domain.model.support.UploadImageResponse
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.utils.MessageHelper
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the upload of a complaint's attachments: loading while it runs, then the complaint is
 * saved with the stored files' paths (joined by "&&", one per attachment in order). A failed upload
 * saves nothing and shows why.
 */
class UploadImagesCollector(private val fragment: AddFeedbackFragment) :
    FlowCollector<Resource<UploadImageResponse?>> {

    override suspend fun emit(value: Resource<UploadImageResponse?>) {
        if (fragment.view == null) return
        when (value.status) {
            Status.LOADING -> fragment.viewModel.setUiState(UIState.LOADING)
            Status.SUCCESS -> {
                fragment.viewModel.setUiState(UIState.SUCCESS)
                fragment.saveFeedback(value.data?.path ?: "")
            }
            Status.NONE -> {}
            else -> {
                fragment.viewModel.setUiState(UIState.SUCCESS)
                MessageHelper.showErrorMessage(
                    fragment.requireContext(),
                    value.message ?: fragment.getString(R.string.something_went_wrong)
                )
            }
        }
    }
}
