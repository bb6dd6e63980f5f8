/*
 * Validates the typed mobile number when Continue is tapped. When it passes, the radio choice is
 * mapped to an StcVerificationType, the sheet is dismissed, and both values go to the listener
 * from setBottomSheetActions. Invalid input only shows an error message and keeps the sheet open.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetStcPayBinding
import com.ats.hospital.presenter.models.StcVerificationType
import com.ats.hospital.utils.MessageHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for the STC Pay wallet's mobile number (10 digits) and how the payment is confirmed (an OTP
 * to the mobile or the STC Pay app's QR code); both are handed back through BottomSheetAction and
 * the sheet closes.
 */
class StcPayBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * An exact length is required, so 9 or 11 digits are both rejected.
         */
        private const val MOBILE_NO_LENGTH = 10

        @JvmStatic
        fun newInstance(bundle: Bundle) = StcPayBottomSheet().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomSheetStcPayBinding
    private var actions: BottomSheetAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetStcPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnContinue.setOnClickListener {
            // Surrounding spaces are trimmed first, so " 0123456789 " is checked, and passed on,
            // as ten digits.
            val mobileNo = binding.edtMobileNumber.text.toString().trim()
            when {
                mobileNo.isEmpty() ->
                    MessageHelper.showErrorMessage(requireContext(), getString(R.string.enter_mobile_number))
                // isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9, and the number
                // is passed on exactly as typed.
                mobileNo.length != MOBILE_NO_LENGTH || !mobileNo.all { it.isDigit() } ->
                    MessageHelper.showErrorMessage(requireContext(), getString(R.string.enter_valid_mobile_no))
                else -> {
                    // Anything but the app option, including no radio checked at all, means an OTP
                    // to the mobile.
                    val type = if (binding.rbApp.isChecked) StcVerificationType.QR_CODE
                    else StcVerificationType.MOBILE_PHONE
                    dismiss()
                    actions?.onVerificationTypeSelected(type, mobileNo)
                }
            }
        }
    }

    fun setBottomSheetActions(actions: BottomSheetAction) {
        this.actions = actions
    }

    interface BottomSheetAction {
        fun onVerificationTypeSelected(type: StcVerificationType, mobileNo: String)
    }
}
