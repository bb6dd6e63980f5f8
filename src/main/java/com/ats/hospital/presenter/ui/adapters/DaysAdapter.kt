/*
 * Shows a list of Day cells, each with two text fields. The selected cell is drawn with a tertiary
 * background and white text, and every other cell with a white background. A tap goes to the
 * listener given to setAdapterListener with the view, position and item. selectItem moves the
 * single selection, and addNewDays replaces the whole list. The constructor reads data[0], so the
 * list must not be empty when the adapter is built.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterWeekDayBinding
import com.ats.hospital.presenter.models.Day

class DaysAdapter(val ctx: Context, val data: ArrayList<Day>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before the first tap. Reading it unset throws.
     */
    lateinit var adapterActions: DaysAdapter.AdapterListener
    /**
     * Set only here in this class, from the first item, and left alone by selectItem and
     * addNewDays. An empty list throws IndexOutOfBoundsException.
     */
    var selectedDay = data[0]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_week_day,
            parent,
            false
        )
        return ItemViewHolder(binder as AdapterWeekDayBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder

        viewHolder.binding.tvDate.text=data[position].dayName
        viewHolder.binding.tvDayName.text=data[position].dayVal

        // Each branch sets all three colours, because recycled holders otherwise keep the colours
        // of the previous day.
        if(data[position].selected){
            viewHolder.binding.cardView.setCardBackgroundColor(
                ctx.getColor(
                    R.color.tertiary_color
                )
            )
            viewHolder.binding.tvDate.setTextColor(
                ctx.getColor(
                    R.color.white
                )
            )
            viewHolder.binding.tvDayName.setTextColor(
                ctx.getColor(
                    R.color.white
                )
            )
        }else{
            viewHolder.binding.cardView.setCardBackgroundColor(
                ctx.getColor(
                    R.color.white
                )
            )
            viewHolder.binding.tvDate.setTextColor(
                ctx.getColor(
                    R.color.tertiary_color
                )
            )
            // In an unselected cell tvDayName turns light grey while tvDate keeps the tertiary
            // colour.
            viewHolder.binding.tvDayName.setTextColor(
                ctx.getColor(
                    R.color.light_grey
                )
            )
        }


    }

    inner class ItemViewHolder(val binding: AdapterWeekDayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION comes while the item is being removed or the list is refreshed. The
                // check keeps data from being read at -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) adapterActions.onItemSelected(it, position, data[position])
            }
        }
    }

    /**
     * Leaves exactly one day selected. The position must be within 0 until data.size, since the
     * flags are already cleared when the index is read.
     */
    fun selectItem(position: Int){
        for (day in data){
            day.selected = false
        }
        data[position].selected = true
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    fun setAdapterListener(adapterActions: AdapterListener) {
        this.adapterActions = adapterActions
    }

    /**
     * If newDays is the same list as data, clear empties both and nothing is added back. The
     * selection flags come from the new Day objects.
     */
    fun addNewDays(newDays: ArrayList<Day>) {
        data.clear()
        data.addAll(newDays)
        notifyDataSetChanged()
    }


    interface AdapterListener {
        fun onItemSelected(view: View, position: Int, item:Day )
    }
}
