/*
 * Lays out one tile per entry in data. Each entry's CATEGORYCODE goes through two parallel when
 * blocks, one giving a label resource and one an icon resource. A tap goes from the holder's click
 * listener to the AdapterActionListener stored by setAdapterActions, together with the tapped
 * position and item. The two lookups must be kept in step: a category added to only one of them
 * gets a mismatched label or icon, and any unknown code falls back to the visits label and icon.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterServiceBinding
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.presenter.models.ServiceCategories

/**
 * The tiles of the patient home: one per active service category, with the category's icon and
 * name. A tap is handed to the host, which opens the category.
 */
class ServicesAdapter(val ctx: Context, val data: ArrayList<ActiveServicesItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setAdapterActions before a tile is tapped.
     */
    private lateinit var adapterActions: AdapterActionListener

    /**
     * There is only one view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            AdapterServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val code = data[position].CATEGORYCODE
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val binding = (holder as ItemViewHolder).binding
        // categoryName gives a string resource id, which is resolved here against ctx.
        binding.tvName.text = ctx.getString(categoryName(code))
        binding.ivIcon.setImageResource(categoryIcon(code))
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(val binding: AdapterServiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder. It reads adapterPosition when tapped, not
            // a position captured at bind time.
            binding.root.setOnClickListener {
                adapterActions.onItemClicked(it, adapterPosition, data[adapterPosition])
            }
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    /**
     * Receives the tapped view, its adapter position and the ActiveServicesItem at that position.
     */
    interface AdapterActionListener {
        fun onItemClicked(view: View, position: Int, item: ActiveServicesItem)
    }

    /**
     * The categories the home shows or opens; any other code shows as visits.
     */
    private fun categoryName(code: Int): Int = when (code) {
        // The code is compared with each ServiceCategories value in turn and the first match wins.
        // For example, a code equal to LABS.value gives service_cate_labs.
        ServiceCategories.LABS.value -> R.string.service_cate_labs
        ServiceCategories.RADIOLOGY.value -> R.string.service_cate_radiology
        ServiceCategories.MEDICATIONS.value -> R.string.service_cate_medications
        ServiceCategories.VACCINATION.value -> R.string.adapter_service_vaccination
        ServiceCategories.APPROVAL.value -> R.string.adapter_service_approval
        ServiceCategories.APPOINTMENTS.value -> R.string.timeline_appointment
        ServiceCategories.MEDICAL_REPORTS.value -> R.string.timeline_medical_reports
        else -> R.string.timeline_visits
    }

    private fun categoryIcon(code: Int): Int = when (code) {
        // Mirrors categoryName case for case, so a code always gets the label and icon of the same
        // category. An unknown code gets the visits icon to match the visits label.
        ServiceCategories.LABS.value -> R.drawable.ic_md_lab
        ServiceCategories.RADIOLOGY.value -> R.drawable.ic_md_radiology
        ServiceCategories.MEDICATIONS.value -> R.drawable.ic_md_medication
        ServiceCategories.VACCINATION.value -> R.drawable.ic_md_procedures
        ServiceCategories.APPROVAL.value -> R.drawable.ic_sm_procedural
        ServiceCategories.APPOINTMENTS.value -> R.drawable.ic_timeline_appt
        ServiceCategories.MEDICAL_REPORTS.value -> R.drawable.ic_timeline_medical_reports
        else -> R.drawable.ic_timeline_visits
    }
}
