package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetShowMessageBinding
import com.ats.hospital.presenter.models.MessageType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A message the user must answer: its text, an icon for its type, an OK button and, when asked
 * for, a cancel button. Either button closes the sheet and then calls the action; the sheet
 * cannot be dismissed any other way, so one of the two is always called.
 *
 * Arguments (see MessageHelper.showMessage): KEY_MESSAGE_TEXT, KEY_MESSAGE_TYPE (a MessageType)
 * and KEY_MESSAGE_SHOW_CANCEL.
 */
class ShowMessageBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetShowMessageBinding? = null
    private val binding get() = _binding!!

    /**
     * Set before show(); it is not kept when the sheet is recreated.
     */
    private var action: IDialogActions? = null

    fun setDialogAction(action: IDialogActions) {
        this.action = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetShowMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val type = arguments.getSerializable("KEY_MESSAGE_TYPE") as? MessageType ?: MessageType.NONE

        binding.tvMessage.text = arguments.getString("KEY_MESSAGE_TEXT").orEmpty()
        showIcon(type)
        binding.btnCancel.visibility =
            if (arguments.getBoolean("KEY_MESSAGE_SHOW_CANCEL")) View.VISIBLE else View.GONE

        binding.btnOk.setOnClickListener {
            dismissAllowingStateLoss()
            action?.onOkBtnClicked()
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
            action?.onCancelBtnClicked()
        }
    }

    /**
     * NONE shows no icon; an error gets the alert icon in the rejected colour, a success the info
     * icon in the success colour, the other types the info icon in the primary colour.
     */
    private fun showIcon(type: MessageType) {
        if (type == MessageType.NONE) {
            binding.ivIcon.visibility = View.GONE
            return
        }
        binding.ivIcon.visibility = View.VISIBLE
        binding.ivIcon.setImageResource(
            if (type == MessageType.ERROR) android.R.drawable.ic_dialog_alert else android.R.drawable.ic_dialog_info
        )
        val color = when (type) {
            MessageType.ERROR -> R.color.status_rejected
            MessageType.SUCCESS -> R.color.success_color
            else -> R.color.primary_color
        }
        binding.ivIcon.setColorFilter(ContextCompat.getColor(requireContext(), color))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Both have empty defaults, so a caller overrides only the buttons it cares about.
     */
    interface IDialogActions {
        fun onOkBtnClicked() {}
        fun onCancelBtnClicked() {}
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = ShowMessageBottomSheet().apply {
            arguments = bundle
        }
    }
}
