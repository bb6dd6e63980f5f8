/*
 * Turns each Resource emitted by the upload flow into a screen state on the fragment's view model.
 * LOADING hides the content, NETWORK_ERROR and other failures switch to their layouts, and NONE
 * changes nothing. On SUCCESS the non-blank paths from the response are handed to the fragment's
 * addAttachment one at a time, in order. Emissions that arrive after the fragment's view is gone
 * are dropped before anything is touched.
 */
package com.ats.hospital.presenter.ui.fragments.attachments

import android.view.View
import com.ats.hospital.R
import com.ats.hospital.domain.model.attachments.UploadPatientAttachmentResponse
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the upload of the picked files: the screen shows loading while they go up, then each
 * stored file's path is added to the patient's attachments (AddProfileAttachments.addAttachment).
 * A failed upload shows the server-error layout, whose retry uploads everything again.
 */
class UploadFilesCollector(private val fragment: AddProfileAttachments) :
    FlowCollector<Resource<UploadPatientAttachmentResponse>> {

    override suspend fun emit(value: Resource<UploadPatientAttachmentResponse>) {
        // With no view there is no binding to update, so the emission is ignored.
        if (fragment.view == null) return
        val viewModel = fragment.viewModel
        when (value.status) {
            Status.LOADING -> {
                // INVISIBLE, not GONE, keeps the content's space in the layout while the loading
                // layout shows.
                fragment.binding.lytContent.visibility = View.INVISIBLE
                viewModel.setUiState(UIState.LOADING)
            }
            Status.SUCCESS -> {
                // A null response, a null result or blank entries all drop out. For example,
                // ["a.pdf", " "] becomes ["a.pdf"], which gives one addAttachment call.
                val paths = value.data?.result.orEmpty().filter { it.isNotBlank() }
                // A success that yields no usable path is shown as a server error, with the
                // response's own message when it has one.
                if (paths.isEmpty()) {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(
                        value.data?.message ?: fragment.getString(R.string.something_went_wrong)
                    )
                } else {
                    // One call per path, so three stored files start three separate add requests.
                    paths.forEach { fragment.addAttachment(it) }
                }
            }
            // Only the state changes here; the no-internet layout needs no hint.
            Status.NETWORK_ERROR -> viewModel.setUiState(UIState.NETWORK_ERROR)
            // NONE leaves whatever state is already shown.
            Status.NONE -> {}
            else -> {
                // Every other status lands here and shows the Resource's message, or a generic
                // text when it is null.
                viewModel.setUiState(UIState.SERVER_ERROR)
                viewModel.serverErrorHint.value =
                    ServerErrorModel(value.message ?: fragment.getString(R.string.something_went_wrong))
            }
        }
    }
}
