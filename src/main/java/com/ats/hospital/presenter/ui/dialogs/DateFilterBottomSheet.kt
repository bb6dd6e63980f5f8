/*
 * A bottom-sheet date picker that shows a day grid and lets the user switch the same RecyclerView
 * to a month grid or a year grid, keeping the chosen day in selectedDate and passing it to
 * newDateResult when the filter button is tapped. onCreateView inflates the layout and sets the
 * header, then onViewCreated builds the day adapter and wires the header, year icon, arrows and
 * filter button. The month and year adapters are created on their first tap and reused after that.
 * Each pick updates selectedDate, the header and the day adapter, then returns to DEFAULT mode
 * through enableCalendarMode. minDate and maxDate should be set before the view is created,
 * because the first day grid reads them then.
 */
package com.ats.hospital.presenter.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetDateFilterBinding
import com.ats.hospital.presenter.models.DayFilter
import com.ats.hospital.presenter.ui.adapters.DateFilterAdapter
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.RecyclerViewHelper.runLayoutAnimation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Implements View.OnClickListener so one onClick handles both the previous and next arrow buttons.
 */
class DateFilterBottomSheet : BottomSheetDialogFragment(),View.OnClickListener {

    /**
     * Selects which grid the RecyclerView shows; the value is also handed to DateFilterAdapter.
     */
    enum class Modes {
        YEARS, MONTHS, DEFAULT
    }

    companion object {

        /**
         * Creates the sheet with the given bundle attached as its fragment arguments.
         */
        @JvmStatic
        fun newInstance(bundle:Bundle):DateFilterBottomSheet{
            return DateFilterBottomSheet().apply {
                this.arguments = bundle
            }
        }
    }

    /**
     * Read in onCreateView for the header and by the month and year lists when they are first
     * built, so a value set before the view exists seeds both.
     */
    var selectedDate : LocalDate = LocalDate.now()
    /**
     * Fixed when the sheet is constructed; onClick compares the month the grid moves to against
     * it.
     */
    private var now : LocalDate = LocalDate.now()
    private lateinit var binding: BottomSheetDateFilterBinding
    private lateinit var adapter: DateFilterAdapter
    private lateinit var monthsAdapter: DateFilterAdapter
    private lateinit var yearsAdapter: DateFilterAdapter
    /**
     * Invoked only by btnFilter, so it must be assigned before that tap or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newDateResult :((LocalDate)->Unit)
    /**
     * The year icon handler reads this to decide whether a tap opens or closes the year grid.
     */
    private  var calendarMode = Modes.DEFAULT
    /**
     * Passed unchanged to DateUtils.getCalendarList and to the day adapter's monthAt and
     * nextMonth.
     */
    var minDate :LocalDate? = null
    var maxDate :LocalDate? = null


    /**
     * Records the mode first, then swaps the adapter on the main dispatcher: 7 columns for days
     * and years, 4 for months, arrows visible only in DEFAULT, and the icon at 90 degrees only
     * while the year grid is open.
     */
    private fun enableCalendarMode(mode: Modes){

        calendarMode = mode

        when(mode){

            Modes.YEARS -> {
                lifecycleScope.async(Dispatchers.IO) {
                    lifecycleScope.async(Dispatchers.Main) {
                        binding.nextMonthBtn.visibility = View.GONE
                        binding.prevMonthBtn.visibility = View.GONE
                        (binding.rvDatePicker.layoutManager as GridLayoutManager).spanCount = 7
                        binding.imDropYears.rotation = 90f
                        binding.rvDatePicker.adapter = yearsAdapter
                    }
                }
            }
            Modes.MONTHS ->{
                lifecycleScope.async(Dispatchers.IO) {
                    lifecycleScope.async(Dispatchers.Main) {
                        binding.imDropYears.rotation = 270f
                        binding.nextMonthBtn.visibility = View.GONE
                        binding.prevMonthBtn.visibility = View.GONE
                        (binding.rvDatePicker.layoutManager as GridLayoutManager).spanCount = 4
                        binding.rvDatePicker.adapter = monthsAdapter
                    }
                }
            }
            else -> {
                lifecycleScope.async(Dispatchers.IO) {
                    lifecycleScope.async(Dispatchers.Main) {
                        binding.nextMonthBtn.visibility = View.VISIBLE
                        binding.prevMonthBtn.visibility = View.VISIBLE
                        binding.imDropYears.rotation = 270f
                        (binding.rvDatePicker.layoutManager as GridLayoutManager).spanCount = 7
                        binding.rvDatePicker.adapter = adapter
                    }
                }

            }
        }

        binding.rvDatePicker.runLayoutAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
//        guard bottom sheet follow arabic direction
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_date_filter,
            container, false
        )
        // Turns both arrows 180 degrees whenever LanguageUtils reports a non-English language, so
        // previous and next point with the reading direction.
        if (!LanguageUtils.isEng()) {
            binding.prevMonthBtn.rotation = 180f
            binding.nextMonthBtn.rotation = 180f
        }
        binding.tvMonthYearSelected.text = DateUtils.todayMonthYear(selectedDate,)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // On the first tap the month list is built from selectedDate's month at that moment. Later
        // taps reuse it.
        binding.tvMonthYearSelected.setOnClickListener {
            if (::monthsAdapter.isInitialized) {
                enableCalendarMode(Modes.MONTHS)
            }else {
                monthsAdapter = DateFilterAdapter(
                    requireActivity(),
                    Modes.MONTHS,
                    DateUtils.getMonthsList(selectedDate.monthValue)
                ) {
                    // LocalDate.withMonth clamps the day to the new month's length. For example,
                    // Jan 31 with month 2 in 2023 gives Feb 28.
                    selectedDate = selectedDate.withMonth(it)
                    // The header shows only month and year, so day 1 is used.
                    binding.tvMonthYearSelected.text =
                        DateUtils.todayMonthYear(
                            LocalDate.of(
                                selectedDate.year,
                                selectedDate.monthValue,
                                1
                            )
                        )
                    // Rebuilds the day grid for the picked month within minDate and maxDate.
                    adapter.monthAt(
                        selectedDate,
                        it,minDate, maxDate
                    )
                    enableCalendarMode(Modes.DEFAULT)
                }.apply {
                    isMonths = true
                }
                enableCalendarMode(Modes.MONTHS)
            }
        }


        arrayListOf(
            binding.imDropYears
        ).forEach {
            it.setOnClickListener {
                // A tap while the year grid is open returns to the day grid.
                if (calendarMode==Modes.YEARS) {
                    enableCalendarMode(Modes.DEFAULT)

                }else{
                    if (::yearsAdapter.isInitialized){
                        enableCalendarMode(Modes.YEARS)
                    }else{
                        // Built from selectedDate's year at first open, then reused.
                        yearsAdapter = DateFilterAdapter(requireActivity(),
                            Modes.YEARS,
                            DateUtils.getYearsList(selectedDate.year)
                        ){
                            // withYear also clamps, so Feb 29, 2024 moved to 2023 becomes Feb 28.
                            selectedDate = selectedDate.withYear(it)
                            binding.tvMonthYearSelected.text =
                                DateUtils.todayMonthYear(
                                    LocalDate.of(
                                        selectedDate.year,
                                        selectedDate.monthValue,
                                        1
                                    )
                                )
                            // Passes null as the direction, whereas the arrow handler passes true
                            // or false.
                            adapter.nextMonth(
                                selectedDate,minDate, maxDate, null
                            )
                            enableCalendarMode(Modes.DEFAULT)
                        }
                        enableCalendarMode(Modes.YEARS)
                    }

                }

            }
        }

        // The day list is the K_DAYS entry of the map from getCalendarList, cast to
        // ArrayList<DayFilter>. It uses minDate and maxDate as they stand at view creation.
        adapter = DateFilterAdapter(
            requireContext(),
            days = DateUtils.getCalendarList(minDate = minDate, maxDate = maxDate)[DateUtils.K_DAYS] as ArrayList<DayFilter>,
        ) {
            // A day tap changes only the day of month. Month and year stay where the arrows and
            // pickers left them.
            selectedDate = selectedDate.withMonth(selectedDate.monthValue).withDayOfMonth(it)
        }

        binding.rvDatePicker.adapter = adapter

        // dismissAllowingStateLoss closes the sheet without throwing if the fragment state has
        // already been saved.
        binding.btnFilter.setOnClickListener {
            newDateResult.invoke(selectedDate)
            dismissAllowingStateLoss()
        }

        binding.nextMonthBtn.setOnClickListener(this)
        binding.prevMonthBtn.setOnClickListener(this)

    }

    /**
     * The direction is true only for next_month_btn. Any other view, including a null one, gives
     * false.
     */
    override fun onClick(v: View?) {
        lifecycleScope.async(Dispatchers.IO) {
            lifecycleScope.async(Dispatchers.Main) {

                @Suppress("UNCHECKED_CAST")
                val data = adapter.nextMonth(
                    selectedDate,minDate, maxDate, v?.id == R.id.next_month_btn
                )
                binding.rvDatePicker.runLayoutAnimation()
                // nextMonth returns a map whose K_MONTH key holds the month and K_YEAR the year the
                // grid moved to; both are read back here so selectedDate follows the adapter.
                val month: Int = data[DateUtils.K_MONTH] as Int
                val year: Int = data[DateUtils.K_YEAR] as Int
                // keep the selected day only when landing on the current month
                val day = if (month == now.monthValue && year == now.year) selectedDate.dayOfMonth else 1
                // minOf keeps the day within the month: day 31 in a 30-day month becomes 30, where
                // LocalDate would otherwise throw DateTimeException.
                selectedDate =
                    LocalDate.of(year, month, 1).let { it.withDayOfMonth(minOf(day, it.lengthOfMonth())) }
                // Refreshes the header to the month and year the grid moved to.
                binding.tvMonthYearSelected.text =
                    DateUtils.todayMonthYear(
                        LocalDate.of(
                            selectedDate.year,
                            selectedDate.monthValue,
                            1
                        )
                    )
            }
        }
    }
}
