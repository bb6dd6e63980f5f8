/*
 * Bottom sheet that lets the user pick a unit type and a from/to date range, then returns those
 * choices as a Bundle. Earlier choices arrive as arguments that onCreate reads and onViewCreated
 * displays. Child sheets (a unit picker and two date pickers) change the shared selected fields
 * through callbacks. The To row is disabled until a From date is picked, and the To picker's
 * minimum date is the chosen From date. On OK, validate checks the range and the result goes to
 * dialogActions, so setBottomSheetActions must be called before OK is pressed.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetDoctorDashboardFilterBinding
import com.ats.hospital.presenter.models.UnitTypes
import com.ats.hospital.presenter.ui.dialogs.DateFilterBottomSheet
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.MessageHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.jvm.JvmStatic

class DoctorDashboardFilterBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetDoctorDashboardFilterBinding
    lateinit var mContext: Context
    /**
     * Written by onCreate and by the unit picker callback, and read when OK builds the result.
     */
    var selectedUnitType: UnitTypes? = null
    /**
     * Stored as day-MM-year with hyphens, so day 5 of month 3 becomes "5-03-" plus the year.
     * openDateToDatePicker parses this string.
     */
    var selectedFromDate: String? = null
    var selectedToDate: String? = null

    /**
     * Because this is lateinit, the OK handler throws if setBottomSheetActions was never called.
     */
    lateinit var dialogActions: IBottomSheetActions

    interface IBottomSheetActions {
        fun onFilterBtnClicked(bundle: Bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing or empty date keys leave the dates null. With no arguments,
        // all three fields stay null.
        arguments?.let {
            // as? yields null when the key is missing or holds another type, so no unit is
            // preselected.
            selectedUnitType = it.getSerializable("KEY_SELECTED_FILTER_UNIT_TYPE") as? UnitTypes
            selectedFromDate = it.getString("KEY_SELECTED_FILTER_DATE_FROM")?.ifEmpty { null }
            selectedToDate = it.getString("KEY_SELECTED_FILTER_DATE_TO")?.ifEmpty { null }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_doctor_dashboard_filter,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedFromDate?.let {
            if (it.isNotEmpty()) {
                binding.tvDateFrom.text = it
            }
        }
        // Without a To date the To row is dimmed and disabled, so From must be chosen first.
        // openDateFromDatePicker re-enables it.
        if (!selectedToDate.isNullOrEmpty()) {
            binding.tvDateTo.text = selectedToDate
        } else {
            binding.lytDateTo.isEnabled = false
            binding.lytDateTo.alpha = 0.5f
        }
        selectedUnitType?.let {
            assignUnitType(it)
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.lytDateFrom.setOnClickListener {
            openDateFromDatePicker()
        }
        binding.lytDateTo.setOnClickListener {
            openDateToDatePicker()
        }
        binding.lytUnitType.setOnClickListener {
            val unitTypesBottomSheet = UnitTypesBottomSheet.newInstance(Bundle())
            try {
                // Nothing is shown while the host activity is finishing or destroyed, and any
                // exception from show is swallowed, leaving the sheet unopened.
                if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    unitTypesBottomSheet.show(childFragmentManager, unitTypesBottomSheet.tag)
                }
            } catch (e: Exception) {
            }
            // The callback stores the chosen unit and updates its label.
            unitTypesBottomSheet.setDialogAction(object : UnitTypesBottomSheet.IDialogActions {
                override fun onUnitSelected(position: Int, item: UnitTypes) {
                    selectedUnitType = item
                    assignUnitType(item)
                }
            })
        }

        binding.btnOk.setOnClickListener {
            if (validate()) {
                val bundle = Bundle()
                selectedUnitType?.let {
                    bundle.putSerializable("KEY_SELECTED_FILTER_UNIT_TYPE", it)
                }
                // Dates are sent only as a pair. The Bundle carries the displayed text form (day /
                // MM / year), not the hyphenated stored form.
                if (selectedFromDate == null || selectedToDate == null) {
                    // nothing
                } else {
                    bundle.putString(
                        "KEY_SELECTED_FILTER_DATE_FROM", binding.tvDateFrom.text.toString()
                    )
                    bundle.putString(
                        "KEY_SELECTED_FILTER_DATE_TO", binding.tvDateTo.text.toString()
                    )
                }
                // The Bundle is empty when no unit and no complete range were chosen.
                dialogActions.onFilterBtnClicked(bundle)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps each of the four UnitTypes values to its string resource for the unit label.
     */
    fun assignUnitType(item: UnitTypes) {
        when (item) {
            UnitTypes.ALL -> {
                binding.tvUnitType.text = getText(R.string.unit_type_all)
            }
            UnitTypes.SPECIALITY -> {
                binding.tvUnitType.text = getText(R.string.unit_type_speciality_units)
            }
            UnitTypes.UNIT_MAIN -> {
                binding.tvUnitType.text = getText(R.string.unit_type_main_consultants)
            }
            UnitTypes.UNIT_MEMBERS -> {
                binding.tvUnitType.text = getText(R.string.unit_type_members)
            }
        }
    }

    /**
     * Only a From date without a To date is rejected, with an error message. Having neither date,
     * or both, passes.
     */
    fun validate() : Boolean {
        var res = true
        if ((selectedFromDate != null) && (selectedToDate == null)) {
            MessageHelper.showErrorMessage(
                requireContext(),
                getString(R.string.you_should_choose_both_from_to_date)
            )
            res = false
        }
        return res
    }

    fun setBottomSheetActions(dialogActions: IBottomSheetActions) {
        this.dialogActions = dialogActions
    }

    private fun openDateFromDatePicker() {
        val fromDateDialog = DateFilterBottomSheet.newInstance(Bundle())
        // The month is padded to two digits but the day is not, so day 5 of month 3 shows "5 / 03
        // / " plus the year and is stored as "5-03-" plus the year. Picking From also enables the
        // To row.
        fromDateDialog.newDateResult = { newDate ->
            var month = newDate.monthValue.toString()
            if (month.length == 1) month = "0$month"
            val fromDate = newDate.dayOfMonth.toString() + " / $month" + " / " + newDate.year
            binding.tvDateFrom.text = fromDate
            selectedFromDate = "${newDate.dayOfMonth}-$month-${newDate.year}"
            binding.lytDateTo.isEnabled = true
            binding.lytDateTo.alpha = 1f
        }
        try {
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                fromDateDialog.show(childFragmentManager, fromDateDialog.tag)
            }
        } catch (e: Exception) {
        }
    }

    private fun openDateToDatePicker() {
        val toDateDialog = DateFilterBottomSheet.newInstance(Bundle())
        // The stored From string goes through DateUtils to epoch millis, then to a LocalDate in
        // the device zone, which becomes the earliest selectable To date. selectedFromDate must be
        // non-null here or !! throws.
        val mFromDate = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(DateUtils.convertStringDateToTimestamp(selectedFromDate!!)),
            ZoneId.systemDefault()
        ).toLocalDate()
        toDateDialog.minDate = mFromDate
        // Uses the same formatting as the From picker: the text view gets the spaced form and the
        // field gets the hyphenated form.
        toDateDialog.newDateResult = { newDate ->
            var month = newDate.monthValue.toString()
            if (month.length == 1) month = "0$month"
            val toDate = newDate.dayOfMonth.toString() + " / $month" + " / " + newDate.year
            binding.tvDateTo.text = toDate
            selectedToDate = "${newDate.dayOfMonth}-$month-${newDate.year}"
        }
        try {
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                toDateDialog.show(childFragmentManager, toDateDialog.tag)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): DoctorDashboardFilterBottomSheet {
            // The bundle carries the initial unit type and dates that onCreate reads.
            val dialog = DoctorDashboardFilterBottomSheet()
            dialog.arguments = bundle
            return dialog
        }
    }
}
