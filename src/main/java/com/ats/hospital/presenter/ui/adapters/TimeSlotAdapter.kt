/*
 * Shows one card per time slot, labelled from its start and end times. A tapped slot goes with its
 * view and position to the optional listener set by setAdapterActions.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterTimeSlotBinding
import com.ats.hospital.domain.model.bookApointment.TimeSlotItem

/**
 * The free times of a doctor on one day, as a grid of "from - to" cards.
 */
class TimeSlotAdapter(
    val ctx: Context,
    val data: ArrayList<TimeSlotItem>
) : RecyclerView.Adapter<TimeSlotAdapter.ItemViewHolder>() {

    /**
     * Null until set, and a tap with no listener does nothing.
     */
    private var adapterActions: AdapterActionListener? = null

    inner class ItemViewHolder(val binding: AdapterTimeSlotBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cardView.setOnClickListener {
                // NO_POSITION means the row is leaving or not laid out, so it is never used to
                // index data.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onTimeSlotClicked(it, adapterPosition, data[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(AdapterTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // Null ends are dropped before joining. Both present gives "from - to", one missing gives
        // just the other, and both missing gives an empty label.
        holder.binding.tvTime.text = listOfNotNull(item.slotTimeFrom, item.slotTimeTo).joinToString(" - ")
    }

    override fun getItemCount(): Int = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onTimeSlotClicked(view: View, position: Int, item: TimeSlotItem)
    }
}
