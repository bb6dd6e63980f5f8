/*
 * Binds each SHomeCareAppointment in data to a row by its position, and sends taps on a row's
 * location button to the listener registered through setAdapterActions, with the tapped view, the
 * position and that appointment. The listener is optional: until one is set, taps on the button do
 * nothing. Every visibility is set both ways on each bind, so a recycled row never keeps another
 * visit's state.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterApptHomecareBinding
import com.ats.hospital.domain.model.homecare.SHomeCareAppointment
import com.ats.hospital.utils.DateUtils

/**
 * The patient's home-care visits: service, status, number, the place pinned for the visit, date
 * and time ("dd-MM-yyyy HH:mm"), and a button to pin the address of the visit on the map.
 */
class HomeCareApptAdapter(
    val ctx: Context,
    val data: ArrayList<SHomeCareAppointment>
) : RecyclerView.Adapter<HomeCareApptAdapter.ItemViewHolder>() {

    private var adapterActions: AdapterActionListener? = null

    inner class ItemViewHolder(val binding: AdapterApptHomecareBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.btnLocation.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or laid out again,
                // and indexing data with it would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onSetLocationClicked(it, adapterPosition, data[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(AdapterApptHomecareBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvName.text = item.serviceName?.trim()
        holder.binding.tvStatus.text = item.statusDesc
        holder.binding.tvStatus.visibility = if (item.statusDesc.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.binding.tvApptNo.text = ctx.getString(R.string.adapter_appt_homecare_no, item.appointmentNo)
        // The pinned place shows only when both coordinates are present; its text is still set
        // below for every row.
        holder.binding.tvLocation.visibility = if (item.latitude == null || item.longitude == null) View.GONE else View.VISIBLE
        holder.binding.tvLocation.text = ctx.getString(R.string.adapter_appt_homecare_pinned, item.latitude, item.longitude)
        // Date and time both come from the one appointmentDate field, read with the same pattern
        // and written with different ones.
        holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            item.appointmentDate, "dd-MM-yyyy HH:mm", "EEEE d MMM yyyy"
        )
        holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
            item.appointmentDate, "dd-MM-yyyy HH:mm", "hh:mm a"
        )
    }

    override fun getItemCount(): Int = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onSetLocationClicked(view: View, position: Int, item: SHomeCareAppointment)
    }
}
