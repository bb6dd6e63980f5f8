/*
 * Shows an image in a dialog, loaded from the URI string passed in the "IMAGE" argument. The
 * dialog can be dismissed and has a transparent window background. The view is built and filled
 * inside onCreateView, and the binding is released in onDestroyView.
 */
package com.ats.hospital.presenter.ui.fragments.lab

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.DialogFullAttachmentImageBinding
import com.ats.hospital.presenter.ui.dialogs.BaseDialog

class FullAttachmentImageDialog : BaseDialog() {

    lateinit var binding: DialogFullAttachmentImageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = true
        // Both !! operators require the dialog and its window to exist by the time onCreateView
        // runs.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_full_attachment_image, null, false)
        binding.lifecycleOwner = this
        initUI()
        return binding.root
    }

    private fun initUI() {

        // requireArguments throws if the fragment was created without an arguments bundle; both
        // branches load the same URI with setImageURI.
        if (requireArguments().getBoolean("IS_GIF"))
            binding.ivImage.setImageURI(Uri.parse(requireArguments().getString("IMAGE")))
        else
            binding.ivImage.setImageURI(Uri.parse(requireArguments().getString("IMAGE")))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding after the view is destroyed detaches the binding from the released views.
        binding.unbind()
    }
}
