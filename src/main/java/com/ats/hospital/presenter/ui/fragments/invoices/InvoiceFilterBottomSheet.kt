/*
 * Shows a bottom sheet where the user picks a start date and an end date, checks them, and passes
 * both strings to a callback. Tapping either date row opens a DateFilterBottomSheet through
 * openDatePicker, bounded by the other chosen date or by today. Each pick is formatted twice: one
 * DATE_FORMAT_DMY string for the on-screen label, and one DATE_FORMAT_4 string kept in startDate
 * or endDate. The end row refuses to open until a start date exists. The OK button hands both
 * stored strings to dialogActions, so setDialogAction must be called before the user confirms.
 */
package com.ats.hospital.presenter.ui.fragments.invoices

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetInvoiceFilterBinding
import com.ats.hospital.presenter.ui.dialogs.DateFilterBottomSheet
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.MessageHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

class InvoiceFilterBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetInvoiceFilterBinding
    /**
     * A lateinit property that setDialogAction fills; if OK is pressed while it is unset, reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var dialogActions: IDialogActions
    /**
     * Holds a DATE_FORMAT_4 string; isInitialized checks on this field and endDate stand in for
     * "not picked yet", since neither is ever cleared.
     */
    lateinit var startDate: String
    lateinit var endDate: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_invoice_filter, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnOk.setOnClickListener {
            // The start date is checked before the end date, so only one error message appears per
            // press.
            if (!::startDate.isInitialized)
                MessageHelper.showErrorMessage(requireContext(), getString(R.string.please_select_start_date))
            else if (!::endDate.isInitialized)
                MessageHelper.showErrorMessage(requireContext(), getString(R.string.please_select_end_date))
            else {
                // The sheet is dismissed first, then the listener receives both dates.
                dismiss()
                dialogActions.onFilterButtonClicked(startDate, endDate)
            }
        }
        binding.lytStartDate.setOnClickListener {
            openDatePicker(object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(p0: DatePicker?, year: Int, month: Int, date: Int) {
                    // Only year, month and day are replaced, so the current time of day stays in
                    // timeInMillis.
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.YEAR] = year
                    calendar[Calendar.MONTH] = month
                    calendar[Calendar.DAY_OF_MONTH] = date
                    binding.date1.text = DateFormat.format(DateUtils.DATE_FORMAT_DMY, calendar.timeInMillis).toString()
                    binding.tvDate1.visibility = View.VISIBLE
                    val newStartDate = DateFormat.format(DateUtils.DATE_FORMAT_4, calendar.timeInMillis).toString()
                    // A start date later than the chosen end date is rejected, and startDate keeps
                    // its earlier value.
                    if (::endDate.isInitialized) {
                        if (DateUtils.convertStringDateToTimestamp(newStartDate) > DateUtils.convertStringDateToTimestamp(endDate)) {
                            MessageHelper.showErrorMessage(requireContext(), getString(R.string.start_cannot_b_greater_than_end_date))
                        } else startDate = newStartDate
                    } else startDate = newStartDate
                }
            }, null, if (::endDate.isInitialized) DateUtils.convertStringDateToTimestamp(endDate) else Calendar.getInstance().timeInMillis)
        }
        binding.lytEndDate.setOnClickListener {

            // The end picker needs startDate for its lower bound and for the comparison below.
            if (!::startDate.isInitialized)
                MessageHelper.showErrorMessage(requireContext(), getString(R.string.please_select_start_date))
            else
                openDatePicker(object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, date: Int) {
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = month
                        calendar[Calendar.DAY_OF_MONTH] = date
                        binding.date2.text = DateFormat.format(DateUtils.DATE_FORMAT_DMY, calendar.timeInMillis).toString()
                        binding.tvDate2.visibility = View.VISIBLE

                        val newEndDate = DateFormat.format(DateUtils.DATE_FORMAT_4, calendar.timeInMillis).toString()
                        // Two equal dates pass this check, so a single-day range is allowed.
                        if (DateUtils.convertStringDateToTimestamp(startDate) > DateUtils.convertStringDateToTimestamp(newEndDate))
                            MessageHelper.showErrorMessage(requireContext(), getString(R.string.start_cannot_b_greater_than_end_date))
                        else endDate = newEndDate
                    }
                }, DateUtils.convertStringDateToTimestamp(startDate), Calendar.getInstance().timeInMillis)
        }

    }

    fun setDialogAction(dialogActions: IDialogActions) {
        this.dialogActions = dialogActions
    }


    /**
     * Turns each millisecond bound into a LocalDate in the device's default zone before passing it
     * to the picker.
     */
    private fun openDatePicker(listener: DatePickerDialog.OnDateSetListener, minDate: Long?, maxDate: Long?) {
        val dialog = DateFilterBottomSheet.newInstance(Bundle())
        // A missing bound falls back to the epoch
        dialog.maxDate = (LocalDateTime.ofInstant(Instant.ofEpochMilli(maxDate ?: 0L), ZoneId.systemDefault()).toLocalDate())
        dialog.minDate = (LocalDateTime.ofInstant(Instant.ofEpochMilli(minDate ?: 0L), ZoneId.systemDefault()).toLocalDate())
        // LocalDate months run from 1 to 12 and Calendar months from 0 to 11, so 1 is subtracted;
        // March (3) reaches the listener as 2.
        dialog.newDateResult = {
            listener.onDateSet(null, it.year, it.monthValue - 1, it.dayOfMonth)
        }
        // The picker is shown only while the activity is neither finishing nor destroyed; any
        // exception from show is caught and ignored.
        try {
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed)
                dialog.show(childFragmentManager, "1")
        } catch (ignored: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): InvoiceFilterBottomSheet {
            val fragment = InvoiceFilterBottomSheet()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The receiver of the confirmed range; both strings use DATE_FORMAT_4.
     */
    interface IDialogActions {
        fun onFilterButtonClicked(startDate: String, endDate: String)
    }

}
