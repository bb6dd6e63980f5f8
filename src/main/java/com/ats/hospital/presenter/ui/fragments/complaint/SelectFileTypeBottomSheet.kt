package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.databinding.BottomsheetSelectFileTypeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks where an attachment comes from: the camera, the gallery or a PDF file. The argument
 * SHOW_PDF_OPTION false hides the PDF choice. The choice goes to bottomSheetAction and the sheet
 * closes.
 */
class SelectFileTypeBottomSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = SelectFileTypeBottomSheet().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomsheetSelectFileTypeBinding

    /**
     * Set either as a property or through setBottomSheetAction; the JVM setter is renamed so the
     * two do not clash.
     */
    @set:JvmName("assignBottomSheetAction")
    var bottomSheetAction: BottomSheetAction? = null

    fun setBottomSheetAction(action: BottomSheetAction) {
        bottomSheetAction = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetSelectFileTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showPdf = arguments?.getBoolean("SHOW_PDF_OPTION", true) ?: true
        binding.lytFiles.visibility = if (showPdf) View.VISIBLE else View.GONE

        binding.lytCamera.setOnClickListener {
            dismiss()
            bottomSheetAction?.onCameraImageSelected()
        }
        binding.lytGallery.setOnClickListener {
            dismiss()
            bottomSheetAction?.onGalleryImageSelected()
        }
        binding.lytFiles.setOnClickListener {
            dismiss()
            bottomSheetAction?.onPDFFileTypeSelected()
        }
    }

    interface BottomSheetAction {
        fun onCameraImageSelected()
        fun onGalleryImageSelected()
        fun onPDFFileTypeSelected()
    }
}
