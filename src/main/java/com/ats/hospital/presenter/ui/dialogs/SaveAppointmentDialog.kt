package com.ats.hospital.presenter.ui.dialogs

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ats.hospital.R
import com.ats.hospital.databinding.DialogSaveAppoinmentBinding
import com.ats.hospital.domain.model.bookApointment.AppointmentResourceItem
import com.ats.hospital.domain.model.bookApointment.SaveAppointmentResponse
import com.ats.hospital.domain.model.bookApointment.TimeSlotItem
import com.ats.hospital.presenter.models.PermissionTypes
import com.ats.hospital.presenter.ui.activities.PermissionActivity
import com.ats.hospital.utils.MessageHelper
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The outcome of booking an appointment. Arguments (from the review screen): STATUS, MESSAGE and
 * RESPONSE (SaveAppointmentResponse). The booking succeeded when STATUS is true and the response
 * carries an appointment number above zero; OK then closes the booking screens, otherwise it only
 * closes the dialog so the patient can try again. A booked appointment can be added to the device's
 * calendar (the review screen's KEY_SELECTED_RESOURCE and KEY_SELECTED_TIME_SLOT are among the
 * arguments); without the calendar permissions PermissionActivity asks for them first.
 */
class SaveAppointmentDialog : BaseDialog() {

    lateinit var binding: DialogSaveAppoinmentBinding

    private val askForCalendar = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.getBooleanExtra("IS_CALENDAR_PERMISSION_GRANTED", false) == true) addToCalendar()
    }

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
            binding.btnCalendar.visibility = View.VISIBLE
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
        binding.btnCalendar.setOnClickListener {
            val granted = listOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR).all {
                ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
            }
            if (granted) addToCalendar()
            else askForCalendar.launch(
                Intent(requireContext(), PermissionActivity::class.java).putExtra("KEY_PERMISSION_TYPE", PermissionTypes.CALENDAR)
            )
        }
    }

    /** The appointment as an event of the device's first visible calendar. */
    private fun addToCalendar() {
        val slot = requireArguments().getSerializable("KEY_SELECTED_TIME_SLOT") as TimeSlotItem
        val doctor = requireArguments().getSerializable("KEY_SELECTED_RESOURCE") as AppointmentResourceItem
        val format = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")
        fun millis(time: String?) = LocalDateTime.parse("${slot.slotDate} $time", format)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val resolver = requireContext().contentResolver
        val calendarId = resolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.VISIBLE} = ?", arrayOf("1"), null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null }
        if (calendarId == null) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_calendar_on_device))
            return
        }
        resolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, getString(R.string.calendar_event_title, doctor.doctorName.trim()))
            put(CalendarContract.Events.EVENT_LOCATION, doctor.clinicName.trim())
            put(CalendarContract.Events.DTSTART, millis(slot.slotTimeFrom))
            put(CalendarContract.Events.DTEND, millis(slot.slotTimeTo))
            put(CalendarContract.Events.EVENT_TIMEZONE, ZoneId.systemDefault().id)
        })
        binding.btnCalendar.isEnabled = false
        MessageHelper.showSuccessMessage(requireContext(), getString(R.string.added_to_calendar))
    }
}
