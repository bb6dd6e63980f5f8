/*
 * Cancel and Confirm both dismiss the sheet. Only Confirm reaches the listener registered through
 * setDialogAction, and with no listener registered it just closes.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.databinding.BottomSheetConfirmMessageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the backend's message about the appointment about to be booked (argument MESSAGE) and
 * asks the patient to confirm; confirm closes the sheet and tells IDialogActions, cancel only
 * closes it.
 */
class ConfirmAppointmentBottomSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = ConfirmAppointmentBottomSheet().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomSheetConfirmMessageBinding
    /**
     * Kept only in this field, so it must be set on each instance before the user confirms.
     */
    private var iDialogActions: IDialogActions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetConfirmMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key shows an empty message rather than failing.
        binding.tvMessage.text = arguments?.getString("MESSAGE").orEmpty()
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // The sheet is dismissed first and the listener is called afterwards, within the same
            // click.
            dismiss()
            iDialogActions?.onConfirmClicked()
        }
    }

    fun setDialogAction(iDialogActions: IDialogActions) {
        this.iDialogActions = iDialogActions
    }

    interface IDialogActions {
        fun onConfirmClicked()
    }
}
