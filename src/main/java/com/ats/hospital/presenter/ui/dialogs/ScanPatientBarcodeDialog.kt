package com.ats.hospital.presenter.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.ats.hospital.R
import com.ats.hospital.databinding.DialogPatientBarcodeBinding
import com.ats.hospital.utils.MessageHelper

/**
 * Reads the patient code (MRN) from a patient's barcode so the doctor can open that patient. The
 * code arrives in the field as text: typed, or entered by a barcode reader that types what it
 * scans and ends with Enter. Confirming hands the code to IDialogActions and closes the dialog.
 */
class ScanPatientBarcodeDialog : BaseDialog() {

    lateinit var binding: DialogPatientBarcodeBinding
    private var iDialogActions: IDialogActions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogPatientBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener { onCodeEntered() }
        binding.edtBarcode.setOnEditorActionListener { _, actionId, event ->
            val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
                onCodeEntered()
                true
            } else false
        }
        binding.edtBarcode.requestFocus()
    }

    private fun onCodeEntered() {
        val code = binding.edtBarcode.text.toString().trim()
        if (code.isEmpty()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.dialog_patient_barcode_empty))
            return
        }
        binding.tvCode.text = code
        // Gone at once, so that the screen below is the last fragment when the code is handed on.
        val manager = parentFragmentManager
        dismiss()
        manager.executePendingTransactions()
        iDialogActions?.onBarcodeDetected(code)
    }

    fun setDialogActions(iDialogActions: IDialogActions) {
        this.iDialogActions = iDialogActions
    }

    interface IDialogActions {
        fun onBarcodeDetected(barcode: String)
    }
}
