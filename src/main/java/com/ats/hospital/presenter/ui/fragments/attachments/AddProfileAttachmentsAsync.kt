package com.ats.hospital.presenter.ui.fragments.attachments

import com.ats.hospital.R
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.utils.MessageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs (launched on the IO dispatcher) once the server has added an uploaded file to the patient's
 * attachments: on the main thread the screen confirms and goes back to the attachments list, which
 * loads again. With several files it runs once per file; only the first run leaves the screen.
 */
class AddProfileAttachmentsAsync(private val fragment: AddProfileAttachments) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (!fragment.isAdded || fragment.isRemoving || fragment.view == null) return@withContext
            fragment.viewModel.setUiState(UIState.SUCCESS)
            MessageHelper.showSuccessMessage(
                fragment.requireContext(),
                fragment.getString(R.string.fragment_add_attachments_uploaded)
            )
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
