/*
 * Binds each MedicationDetailsItem to one row type, with no click handling. The labels and the
 * hidden route row are set once per inflated row in onCreateViewHolder because they are the same
 * for every item. onBindViewHolder then sets only the per-item values, with "-" for a missing dose
 * or quantity.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterMedicationDetailsBinding
import com.ats.hospital.domain.model.patientServices.MedicationDetailsItem
import com.ats.hospital.utils.StatusUtils

/**
 * The medicines of one prescription: name, dose, quantity and pharmacy status. The layout's
 * frequency and duration rows carry the quantity and the status; the route row has no data and
 * stays hidden.
 */
class MedicationDetailsAdapter(
    val ctx: Context,
    val data: ArrayList<MedicationDetailsItem>
) : RecyclerView.Adapter<MedicationDetailsAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: AdapterMedicationDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterMedicationDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.tvFrequencyLabel.text = ctx.getString(R.string.adapter_medication_details_quantity)
        binding.tvDurationLabel.text = ctx.getString(R.string.adapter_medication_details_status)
        (binding.tvRoute.parent as View).visibility = View.INVISIBLE
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvName.text = item.ITEMNAME?.trim()
        holder.binding.tvDose.text = item.DOSE ?: "-"
        holder.binding.tvFrequency.text = item.QUANTITY ?: "-"
        // Both the status name and its colour come from the status code through StatusUtils.
        holder.binding.tvDuration.text = StatusUtils.getPharmacyMedicationStatusName(ctx, item.STATUS)
        holder.binding.tvDuration.setTextColor(StatusUtils.getPharmacyMedicationStatusColor(ctx, item.STATUS))
    }

    override fun getItemCount(): Int = data.size
}
