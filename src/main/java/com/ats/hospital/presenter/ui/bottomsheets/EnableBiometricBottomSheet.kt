/*
 * Bottom sheet that offers to open biometric settings. The close and cancel buttons only dismiss
 * it, while the settings button dismisses it and then calls onSettingsButtonClicked.
 * setDialogActions must be called before the settings button is pressed, because iDialogActions is
 * lateinit and throws if read while unset.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetEnableBiometricSettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class EnableBiometricBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetEnableBiometricSettingsBinding

    interface IDialogActions {
        fun onSettingsButtonClicked()
    }

    lateinit var iDialogActions: IDialogActions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_enable_biometric_settings,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnSettings.setOnClickListener {
            // dismiss runs first, so the callback fires after the sheet has been asked to close.
            dismiss()
            iDialogActions.onSettingsButtonClicked()
        }
    }

    fun setDialogActions(iDialogActions: IDialogActions) {
        this.iDialogActions = iDialogActions
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): EnableBiometricBottomSheet {
            // The bundle is stored as arguments, though this class reads no arguments.
            val dialog = EnableBiometricBottomSheet()
            dialog.arguments = bundle
            return dialog
        }
    }
}
