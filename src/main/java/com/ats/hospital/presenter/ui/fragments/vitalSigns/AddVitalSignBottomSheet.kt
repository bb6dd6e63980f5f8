/*
 * Collects one vital-sign reading in a bottom sheet and hands it to whoever registered through
 * setBottomSheetActions. onViewCreated reads the category, and an optional existing reading, from
 * the arguments, fills the fields and shows the reading time. pickDate chains a date dialog into a
 * time dialog, and both write to the one selectedDate calendar that showDate renders. save checks
 * the fields, formats selectedDate in SIGN_DATE_FORMAT and calls onVitalSignEntered before
 * dismissing. Whether a second value is shown and required depends only on the category's
 * lookupCode being the blood-pressure code.
 */
package com.ats.hospital.presenter.ui.fragments.vitalSigns

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetAddVitalBinding
import com.ats.hospital.domain.model.vitalSigns.LookupResult
import com.ats.hospital.domain.model.vitalSigns.VitalSignItem
import com.ats.hospital.presenter.models.VitalSignCategories
import com.ats.hospital.utils.MessageHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Takes one reading of a patient-entered vital sign: its value (two values for blood pressure)
 * and when it was taken (now unless picked). With KEY_VITAL_SIGN_ITEM in the arguments the sheet
 * edits that reading. The sheet only collects the input; the list screen saves it through its
 * view model when BottomSheetAction.onVitalSignEntered is called.
 */
class AddVitalSignBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * The date form of the readings, as the list shows and the server stores them.
         */
        const val SIGN_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        @JvmStatic
        fun newInstance(bundle: Bundle) = AddVitalSignBottomSheet().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomSheetAddVitalBinding
    /**
     * Held only in memory and set after construction, so a sheet recreated by the system has no
     * listener, and save then sends nothing.
     */
    private var actions: BottomSheetAction? = null
    private lateinit var category: LookupResult
    private var item: VitalSignItem? = null
    /**
     * Starts at the time the sheet object is created and is the only holder of the chosen reading
     * time.
     */
    private val selectedDate: Calendar = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetAddVitalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the key is missing or holds another type.
        category = requireArguments().getSerializable("KEY_VITAL_SIGN_CAT") as LookupResult
        // Absence or any other type gives null, which means a new reading.
        item = requireArguments().getSerializable("KEY_VITAL_SIGN_ITEM") as? VitalSignItem

        binding.tvName.text = category.lookupName
        binding.ivIcon.setImageResource(iconOf(category))
        binding.edtValue2.visibility = if (hasTwoValues()) View.VISIBLE else View.GONE

        item?.let { old ->
            binding.edtValue.setText(old.signValue)
            binding.edtValue2.setText(old.signValue2)
            // Locale.US is used here and in save, so the stored text parses and formats the same
            // under any device locale. An absent or malformed date throws ParseException, which is
            // ignored, so the time stays at now.
            try {
                SimpleDateFormat(SIGN_DATE_FORMAT, Locale.US).parse(old.signDate ?: "")?.let {
                    selectedDate.time = it
                }
            } catch (e: ParseException) {
            }
        }
        showDate()

        binding.ivClose.setOnClickListener { dismiss() }
        binding.lytDate.setOnClickListener { pickDate() }
        binding.btnSave.setOnClickListener { save() }
    }

    /**
     * A lookupCode that is not a number gives null, and therefore a single value.
     */
    private fun hasTwoValues() =
        category.lookupCode.toIntOrNull() == VitalSignCategories.BLOOD_PRESSURE.value

    /**
     * Codes that are not numbers, or not one of the three listed, fall to the weight icon.
     */
    private fun iconOf(category: LookupResult): Int = when (category.lookupCode.toIntOrNull()) {
        VitalSignCategories.HEART_RATE.value -> R.drawable.ic_vital_heart_rate
        VitalSignCategories.BLOOD_PRESSURE.value -> R.drawable.ic_vital_blood_pressure
        VitalSignCategories.BLOOD_SUGAR.value -> R.drawable.ic_vital_blood_sugar
        else -> R.drawable.ic_vital_weight
    }

    private fun pickDate() {
        // The date dialog's month is zero-based like Calendar's, so it is stored as given, and set
        // keeps the existing time until the time dialog returns. maxDate set to now blocks future
        // days.
        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                selectedDate.set(year, month, day)
                TimePickerDialog(
                    requireContext(),
                    { _, hour, minute ->
                        selectedDate.set(Calendar.HOUR_OF_DAY, hour)
                        selectedDate.set(Calendar.MINUTE, minute)
                        // Seconds are zeroed, so picking 14:05 is sent as 14:05:00.
                        selectedDate.set(Calendar.SECOND, 0)
                        showDate()
                    },
                    selectedDate[Calendar.HOUR_OF_DAY],
                    selectedDate[Calendar.MINUTE],
                    false
                ).show()
            },
            selectedDate[Calendar.YEAR],
            selectedDate[Calendar.MONTH],
            selectedDate[Calendar.DAY_OF_MONTH]
        ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
    }

    /**
     * Uses the device locale, so this is display text only and is never parsed back.
     */
    private fun showDate() {
        binding.tvDate.text =
            SimpleDateFormat("EEEE d MMM yyyy hh:mm a", Locale.getDefault()).format(selectedDate.time)
    }

    private fun save() {
        val value = binding.edtValue.text.toString().trim()
        val value2 = binding.edtValue2.text.toString().trim()
        // The second value is required only for blood pressure, where its field is visible.
        if (value.isEmpty() || (hasTwoValues() && value2.isEmpty())) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.bottom_sheet_add_vital_enter_value))
            return
        }
        // For other categories value2 is sent as null, even if the hidden field holds text from an
        // edited reading.
        actions?.onVitalSignEntered(
            SimpleDateFormat(SIGN_DATE_FORMAT, Locale.US).format(selectedDate.time),
            value,
            if (hasTwoValues()) value2 else null,
            item
        )
        dismiss()
    }

    fun setBottomSheetActions(actions: BottomSheetAction) {
        this.actions = actions
    }

    interface BottomSheetAction {
        /**
         * [item] is the reading being edited, or null for a new one.
         */
        fun onVitalSignEntered(signDate: String, value: String, value2: String?, item: VitalSignItem?)
    }
}
