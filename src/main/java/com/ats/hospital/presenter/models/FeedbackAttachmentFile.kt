package com.ats.hospital.presenter.models

import android.net.Uri

/**
 * A file the user picked to attach; fileType is "IMAGE" for pictures, anything else is treated as
 * a PDF.
 */
data class FeedbackAttachmentFile(
    val fileType: String,
    val fileURI: Uri
)
