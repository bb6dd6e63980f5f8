package com.ats.hospital.presenter.ui.fragments.complaint

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.R
import com.ats.hospital.databinding.DialogFeedbackSuccessBinding
import com.ats.hospital.presenter.ui.dialogs.BaseDialogFragment

/**
 * Tells the patient a complaint, suggestion or facility-service request was sent. Arguments:
 * "TYPE" ("FACILITY_SERVICE" for a support request, a complaint otherwise) and "REQUEST_NO" (the
 * number the server gave it, when it gave one). OK closes the dialog and calls dialogActions;
 * the dialog cannot be dismissed otherwise.
 */
class SuccessDialog : BaseDialogFragment() {

    lateinit var binding: DialogFeedbackSuccessBinding

    var dialogActions: DialogActions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogFeedbackSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        val isFacilityService = arguments?.getString("TYPE") == "FACILITY_SERVICE"
        val requestNo = arguments?.getString("REQUEST_NO")
        val message = getString(
            if (isFacilityService) R.string.dialog_feedback_success_request_message
            else R.string.dialog_feedback_success_message
        )
        binding.tvMessage.text = if (requestNo.isNullOrEmpty()) message
        else message + "\n" + getString(R.string.dialog_feedback_success_number, requestNo)

        binding.btnOk.setOnClickListener {
            dismiss()
            dialogActions?.onOkButtonClicked()
            dialogActions?.onOkClicked()
        }
    }

    /**
     * The screens answer OK under either name; both are called.
     */
    interface DialogActions {
        fun onOkButtonClicked() {}
        fun onOkClicked() {}
    }
}
