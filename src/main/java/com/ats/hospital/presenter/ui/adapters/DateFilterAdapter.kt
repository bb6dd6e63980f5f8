/*
 * Shows DayFilter cells whose text and card colours come from the resource ids stored in each
 * DayFilter, so changing the selection means editing those ids and redrawing the cell. A tap moves
 * the selection from the cell at selectedDayInd to the tapped one: the old cell is reset to
 * primary text on white and the new cell is set to white on primary. Both cells are redrawn, and a
 * number is reported through dateSelected. nextMonth and monthAt refill the same list from
 * DateUtils.getCalendarList and point selectedDayInd at the last selected day of the new list.
 * isMonths picks the cell layout and is read only when view holders are created.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterDateFilterDaysBinding
import com.ats.hospital.databinding.AdapterMonthsDateFilterDaysBinding
import com.ats.hospital.presenter.models.DayFilter
import com.ats.hospital.presenter.ui.dialogs.DateFilterBottomSheet
import com.ats.hospital.utils.DateUtils
import com.google.android.material.card.MaterialCardView
import java.time.LocalDate

class DateFilterAdapter(
    val context: Context,
    private val mode: DateFilterBottomSheet.Modes = DateFilterBottomSheet.Modes.DEFAULT,
    private var days: ArrayList<DayFilter>,
    val dateSelected: (value: Int) -> Unit
) :
    RecyclerView.Adapter<DateFilterAdapter.DateFilterHolder>() {
    /**
     * getItemViewType is not overridden, so every holder shares one view type. Changing this after
     * holders exist does not re-inflate ones already created or pooled.
     */
    var isMonths: Boolean = false
    /**
     * Index into days of the selected cell. It stays 0 when no day is flagged.
     */
    private var selectedDayInd: Int = 0

    /**
     * If several days are flagged, the last one wins. With flags at indices 3 and 10,
     * selectedDayInd becomes 10.
     */
    init {
        for ((ind, day) in days.withIndex()) {
            if (day.selected)
                selectedDayInd = ind
        }
    }

    class DateFilterHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateFilterHolder {
        return DateFilterHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                when (isMonths) {
                    true -> R.layout.adapter_months_date_filter_days
                    else -> R.layout.adapter_date_filter_days
                },
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onBindViewHolder(holder: DateFilterHolder, position: Int) {
        val day = days[holder.adapterPosition]
        val binding = holder.binding
        // The binding class matches the layout chosen by isMonths, and both branches bind the same
        // fields.
        if (binding is AdapterDateFilterDaysBinding) {
            binding.value = day.value

            bindDateVal(
                binding.root,
                binding.dayCard,
                binding.tvDay,
                holder.adapterPosition
            )
        } else if (binding is AdapterMonthsDateFilterDaysBinding) {
            binding.value = day.value

            bindDateVal(
                binding.root,
                binding.dayCard,
                binding.tvDay,
                holder.adapterPosition
            )
        }
    }

    /**
     * The click listener keeps the position it was bound with. This relies on every change to days
     * being followed by a notify call that rebinds the cells.
     */
    private fun bindDateVal(
        rootView: View,
        dayCard: MaterialCardView,
        tvDay: AppCompatTextView,
        bindingAdapterPosition: Int
    ) {
        tvDay.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    days[bindingAdapterPosition].textColor
                )
            )
        )
        dayCard.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    days[bindingAdapterPosition].backColor
                )
            )
        )
        rootView.setOnClickListener {
            // In DEFAULT mode a tap is ignored for disabled cells, for the first seven positions
            // (marked as days) and for cells with a null or empty value. A tap at position 3
            // returns, while a tap at position 12 with a value goes on. Other modes accept any
            // cell.
            if (mode == DateFilterBottomSheet.Modes.DEFAULT) {
                if (days[bindingAdapterPosition].isDisabled) {
                    return@setOnClickListener
                }
                when (bindingAdapterPosition) {
                    in 0..6 -> {
                        //days
                        return@setOnClickListener
                    }
                    else -> {
                        val value = days[bindingAdapterPosition].value
                        when (value.isNullOrEmpty()) {
                            true -> {
                                return@setOnClickListener
                            }
                            else -> {

                            }
                        }

                    }
                }
            }
            // nextMonth and monthAt point the index at the new list's selected day, so it stays
            // within the days.
            if (selectedDayInd < days.size) {
                days[selectedDayInd].apply {
                    selected = false
                    textColor = R.color.primary_color
                    backColor = R.color.white
                }
                notifyItemChanged(selectedDayInd)
            }
            // The old cell is reset and notified before the index is overwritten. Otherwise the
            // old cell would keep the selected colours.
            selectedDayInd = bindingAdapterPosition
            days[bindingAdapterPosition].selected = true
            days[selectedDayInd].backColor = R.color.primary_color
            days[selectedDayInd].textColor = R.color.white
            notifyItemChanged(selectedDayInd)
            // A numeric value is reported as its number, so "14" gives 14. A value that does not
            // parse falls back to the cell's numVal.
            try {
                val v = Integer.parseInt(days[bindingAdapterPosition].value)
                dateSelected(v)
            } catch (e: NumberFormatException) {
                dateSelected(
                    days[bindingAdapterPosition].numVal
                )
            }
        }
    }

    /**
     * Change dates in this adapter for a month
     */
    fun nextMonth(
        selectedDate: LocalDate,
        minDate: LocalDate? = null,
        maxDate: LocalDate? = null,
        next: Boolean? = false
    ): HashMap<Int, Any> {
        // The list is refilled in place. Key K_DAYS of the returned map holds the new days, and the
        // whole map goes back to the caller.
        days.clear()
        // Builds the month of selectedDate's year and month, passing min, max and the next flag on
        // to DateUtils.
        val datesMap = DateUtils.getCalendarList(
            currentYear = selectedDate.year,
            currentMonth = selectedDate.monthValue,
            minDate,
            maxDate,
            next
        )
        // K_DAYS must map to an ArrayList of DayFilter for this unchecked cast to work.
        days.addAll(datesMap[DateUtils.K_DAYS] as ArrayList<DayFilter>)
        // indexOfLast returns -1 when no day is flagged, which is raised to 0. A flag at index 15
        // gives 15.
        selectedDayInd = days.indexOfLast { it.selected }.coerceAtLeast(0)
        notifyDataSetChanged()
        return datesMap
    }

    /**
     * Works like nextMonth, but the month is given separately from selectedDate's year and
     * defaults to the current month, and no next flag is passed. A year Y with month 3 builds
     * March of Y.
     */
    fun monthAt(
        selectedDate: LocalDate,
        month: Int = LocalDate.now().monthValue,
        minDate: LocalDate? = null,
        maxDate: LocalDate? = null
    ): HashMap<Int, Any> {
        days.clear()
        val datesMap = DateUtils.getCalendarList(
            currentYear = selectedDate.year,
            currentMonth = month,
            minDate,
            maxDate
        )
        days.addAll(datesMap[DateUtils.K_DAYS] as ArrayList<DayFilter>)
        selectedDayInd = days.indexOfLast { it.selected }.coerceAtLeast(0)
        notifyDataSetChanged()
        return datesMap
    }


}
