package com.ats.hospital.presenter.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ats.hospital.R
import com.ats.hospital.databinding.DialogSaveAppoinmentBinding
import com.ats.hospital.domain.model.bookApointment.SaveAppointmentResponse

/**
 * The outcome of booking an appointment. Arguments (from the review screen): STATUS, MESSAGE and
 * RESPONSE (SaveAppointmentResponse). The booking succeeded when STATUS is true and the response
 * carries an appointment number above zero; OK then closes the booking screens, otherwise it only
 * closes the dialog so the patient can try again.
 */
class SaveAppointmentDialog : BaseDialog() {

    lateinit var binding: DialogSaveAppoinmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogSaveAppoinmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val response = arguments.getSerializable("RESPONSE") as? SaveAppointmentResponse
        val appointmentNo = response?.result?.appointmentNo ?: -1
        val booked = arguments.getBoolean("STATUS") && appointmentNo > 0
        val message = arguments.getString("MESSAGE").orEmpty()
        // A booked appointment must be acknowledged with OK.
        isCancelable = !booked

        if (booked) {
            binding.tvTitle.setText(R.string.dialog_save_appoinment_title)
            binding.tvMessage.text = listOf(
                message,
                getString(R.string.dialog_save_appoinment_appt_no, appointmentNo.toString())
            ).filter { it.isNotEmpty() }.joinToString("\n")
            binding.ivIcon.setImageResource(android.R.drawable.checkbox_on_background)
            binding.ivIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.success_color))
        } else {
            binding.tvTitle.setText(R.string.dialog_save_appoinment_failed_title)
            binding.tvMessage.text = message.ifEmpty { getString(R.string.something_went_wrong) }
            binding.ivIcon.setImageResource(android.R.drawable.ic_dialog_alert)
            binding.ivIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.status_rejected))
        }

        binding.btnOk.setOnClickListener {
            dismiss()
            // The booking flow was opened from the patient home, which it returns to.
            if (booked) activity?.finish()
        }
    }
}
