/*
 * Shows a single image in a full-screen ImageSliderDialog; a server path becomes a file-viewer
 * URL, a URI passes through unchanged.
 */
package com.ats.hospital.utils

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ats.hospital.presenter.ui.dialogs.ImageSliderDialog

object AttachmentsUtils {

    fun showImageFullScreen(
        fg: FragmentManager,
        imagePath: String,
        isUri: Boolean = false
    ) {
        val mList = arrayListOf(if (!isUri) "https://files.clinic-portal.example/carewaremob/FileViewerServlet?filePath=" + imagePath else imagePath)
        val dialog = ImageSliderDialog()
        val bundle = Bundle()
        // The dialog has to read the list under this same key.
        bundle.putStringArrayList(AttachmentsUtils.javaClass.simpleName, mList)
        dialog.arguments = bundle
        dialog.show(fg, "")
    }
}
