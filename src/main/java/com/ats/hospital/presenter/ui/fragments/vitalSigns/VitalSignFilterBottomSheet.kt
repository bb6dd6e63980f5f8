package com.ats.hospital.presenter.ui.fragments.vitalSigns

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ats.hospital.databinding.BottomSheetVitalFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Limits the readings list to a date range. Either end may stay empty (open). The dates go back as
 * "yyyy-MM-dd", the date part of the readings' own form, through BottomSheetAction.
 */
class VitalSignFilterBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val FILTER_DATE_FORMAT = "yyyy-MM-dd"

        @JvmStatic
        fun newInstance(bundle: Bundle) = VitalSignFilterBottomSheet().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomSheetVitalFilterBinding
    private var actions: BottomSheetAction? = null
    private var fromDate: String? = null
    private var toDate: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetVitalFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The range already applied, if any.
        fromDate = arguments?.getString("KEY_SELECTED_FILTER_DATE_FROM")
        toDate = arguments?.getString("KEY_SELECTED_FILTER_DATE_TO")
        fromDate?.let { binding.tvDateFrom.text = it }
        toDate?.let { binding.tvDateTo.text = it }

        binding.ivClose.setOnClickListener { dismiss() }
        binding.lytDateFrom.setOnClickListener {
            pickDate(binding.tvDateFrom) { fromDate = it }
        }
        binding.lytDateTo.setOnClickListener {
            pickDate(binding.tvDateTo) { toDate = it }
        }
        binding.btnOk.setOnClickListener {
            actions?.onFilterSelected(fromDate, toDate)
            dismiss()
        }
    }

    private fun pickDate(target: TextView, onPicked: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                calendar.set(year, month, day)
                val date = SimpleDateFormat(FILTER_DATE_FORMAT, Locale.US).format(calendar.time)
                target.text = date
                onPicked(date)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).show()
    }

    fun setBottomSheetActions(actions: BottomSheetAction) {
        this.actions = actions
    }

    interface BottomSheetAction {
        fun onFilterSelected(fromDate: String?, toDate: String?)
    }
}
