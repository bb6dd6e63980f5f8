/*
 * Shows a bottom sheet asking the user to confirm turning off biometric sign-in, with a cancel
 * button and a continue button. Each tap is reported to the caller's IDialogActions, and then the
 * sheet closes. The caller must call setDialogAction before either button can be tapped, because
 * reading an unset lateinit listener throws.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetDisableBiometricSettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DisableBiometricAuthBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetDisableBiometricSettingsBinding
    lateinit var dialogActions: IDialogActions

    companion object {

        /**
         * The bundle becomes the fragment's arguments, so it is kept across recreation. Nothing in
         * this class reads it.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): DisableBiometricAuthBottomSheet {
            return DisableBiometricAuthBottomSheet().apply { arguments = bundle }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_disable_biometric_settings, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is notified before dismiss, so it runs while the sheet is still attached.
        binding.btnCancel.setOnClickListener {
            dialogActions.onCancelButtonClicked()
            dismiss()
        }
        binding.btnContinue.setOnClickListener {
            dialogActions.onContinueBtnClicked()
            dismiss()
        }
    }

    interface IDialogActions {
        fun onCancelButtonClicked()
        fun onContinueBtnClicked()
    }

    fun setDialogAction(dialogActions: IDialogActions) {
        this.dialogActions = dialogActions
    }
}
