/*
 * Shows bookable doctors as cards and reports a tapped card to the listener set through
 * setAdapterActions, if any. onBindViewHolder fills each card with the name, the job (or the
 * clinic when the job is missing), the free date reformatted for display, and a photo with a
 * fallback image chosen by gender. Each holder's click listener looks up its row in data when the
 * card is tapped, not when the row is bound.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterResourceBinding
import com.ats.hospital.domain.model.bookApointment.AppointmentResourceItem
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.GeneralUtils

/**
 * The doctors of a clinic that can be booked, each with the first date they have free
 * ("dd-MM-yyyy").
 */
class ResourceAdapter(
    val ctx: Context,
    val data: ArrayList<AppointmentResourceItem>
) : RecyclerView.Adapter<ResourceAdapter.ItemViewHolder>() {

    /**
     * Null until setAdapterActions is called, and the safe call ignores taps before that.
     */
    private var adapterActions: AdapterActionListener? = null

    inner class ItemViewHolder(val binding: AdapterResourceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cardView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or is not laid out
                // yet, and indexing data with it would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onResourceClicked(it, adapterPosition, data[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(AdapterResourceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvDrName.text = item.doctorName.trim()
        // A null jobName falls back to the clinic name.
        holder.binding.tvSpeciality.text = item.jobName?.trim() ?: item.clinicName.trim()
        // A blank slotDate leaves the line empty instead of going to the date parser. Otherwise
        // the day-month-year value becomes weekday, day, abbreviated month and year inside the
        // adapter_resource_available string.
        holder.binding.tvAvailable.text = if (item.slotDate.isBlank()) "" else ctx.getString(
            R.string.adapter_resource_available,
            DateUtils.changeDateFormatWithLocale(item.slotDate, "dd-MM-yyyy", "EEEE d MMM yyyy")
        )
        // The URI comes from GeneralUtils.getDoctorImage. The drawee hierarchy shows the failure
        // image set next when this URI cannot be loaded.
        holder.binding.ivIcon.setImageURI(Uri.parse(GeneralUtils.getDoctorImage(item.doctorCode, item.doctorImage)))
        // "1" is a male doctor.
        holder.binding.ivIcon.hierarchy.setFailureImage(
            ctx.getDrawable(if (item.doctorGender == "1") R.drawable.ic_doctor_male else R.drawable.ic_doctor_female)
        )
    }

    override fun getItemCount(): Int = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onResourceClicked(view: View, position: Int, item: AppointmentResourceItem)
    }
}
