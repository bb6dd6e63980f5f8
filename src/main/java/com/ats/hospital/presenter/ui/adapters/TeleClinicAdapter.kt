/*
 * Shows one card per clinic with its trimmed name. A tapped card's view, position and clinic go to
 * the listener set by setAdapterActions, if one is set.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterTeleClinicBinding
import com.ats.hospital.domain.model.appointment.TeleClinic

/**
 * The clinics a walk-in tele-consultation can be registered in, as a grid of cards.
 */
class TeleClinicAdapter(
    val ctx: Context,
    val data: ArrayList<TeleClinic>
) : RecyclerView.Adapter<TeleClinicAdapter.ItemViewHolder>() {

    /**
     * Optional: the safe call drops taps made before setAdapterActions.
     */
    private var adapterActions: AdapterActionListener? = null

    inner class ItemViewHolder(val binding: AdapterTeleClinicBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cardView.setOnClickListener {
                // Skips taps on rows that are being removed or are not laid out yet, where
                // adapterPosition is NO_POSITION.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onClinicClicked(it, adapterPosition, data[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(AdapterTeleClinicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.tvName.text = data[position].clinicName.trim()
    }

    override fun getItemCount(): Int = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onClinicClicked(view: View, position: Int, item: TeleClinic)
    }
}
