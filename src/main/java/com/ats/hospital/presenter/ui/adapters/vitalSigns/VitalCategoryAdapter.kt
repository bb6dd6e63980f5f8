/*
 * Shows a list of vital-sign categories, one row per LookupResult, with the row's lookup name as
 * text and an icon picked by matching its numeric lookup code against the VitalSignCategories
 * values. Rows are created once in onCreateViewHolder and filled in onBindViewHolder. Taps are
 * forwarded to the registered AdapterActionListener along with the view, the adapter position and
 * the item. The adapter reads the caller's ArrayList directly, so the caller must notify the
 * adapter after changing that list.
 */
package com.ats.hospital.presenter.ui.adapters.vitalSigns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterVitalCatBinding
import com.ats.hospital.domain.model.vitalSigns.LookupResult
import com.ats.hospital.presenter.models.VitalSignCategories

/**
 * data is kept as the caller's list reference, so every read in binding and click handling sees
 * the list as it is at that moment.
 */
class VitalCategoryAdapter(val ctx: Context, val data: ArrayList<LookupResult>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Being lateinit, this must be set through setAdapterActions before any row is tapped, or the
     * click handler throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterActions: AdapterActionListener


    /**
     * Receives the tapped root view, its adapter position and the LookupResult found at that
     * position when the tap happened.
     */
    interface AdapterActionListener {
        fun onItemClicked(view: View, position: Int, item: LookupResult)
    }

    //Inflate layout file
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself; passing
        // parent still lets the layout params from the layout file apply.
        val binding = DataBindingUtil.inflate<AdapterVitalCatBinding>(
            inflater,
            R.layout.adapter_vital_cat, parent, false
        )
        return ItemViewHolder(binding)
    }


    //Bind each item along with it's position
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every viewType.
        val viewHolder: ItemViewHolder = holder as ItemViewHolder
        viewHolder.binding.tvName.text = data[position].lookupName

        // The code is compared as an Int against each category value; a code matching none of the
        // branches below clears the icon.
        val categoryCode = data[position].lookupCode.toInt()

        // The first matching branch wins, and several categories share an icon: both
        // BLOOD_PRESSURE and HOSPITAL_BP show ic_vital_blood_pressure, and both WEIGHT and
        // HOSPITAL_WEIGHT show ic_vital_weight.
        when {
            categoryCode == VitalSignCategories.HEART_RATE.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_heart_rate)
            }
            categoryCode == VitalSignCategories.BLOOD_PRESSURE.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_blood_pressure)
            }
            categoryCode == VitalSignCategories.BLOOD_SUGAR.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_blood_sugar)
            }
            categoryCode == VitalSignCategories.WEIGHT.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_weight)
            }
            categoryCode == VitalSignCategories.HOSPITAL_BMI.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_bmi)
            }
            categoryCode == VitalSignCategories.HOSPITAL_BP.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_blood_pressure)
            }
            categoryCode == VitalSignCategories.HOSPITAL_HEAD_CIRCUMFERENCE.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_hc)
            }
            categoryCode == VitalSignCategories.HOSPITAL_CC.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_cc)
            }
            categoryCode == VitalSignCategories.HOSPITAL_NEUROLOGICAL.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_neuro)
            }
            categoryCode == VitalSignCategories.HOSPITAL_OXYGEN_SATURATION.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_os)
            }
            categoryCode == VitalSignCategories.HOSPITAL_PAIN_SCALE.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_pain_scale)
            }
            categoryCode == VitalSignCategories.HOSPITAL_PULSE.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_pulse)
            }
            categoryCode == VitalSignCategories.HOSPITAL_RBS.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_rbs)
            }
            categoryCode == VitalSignCategories.HOSPITAL_RESPIRATION.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_respiration)
            }
            categoryCode == VitalSignCategories.HOSPITAL_SPO2.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_spo)
            }
            categoryCode == VitalSignCategories.HOSPITAL_TEMP.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_tempreture)
            }
            categoryCode == VitalSignCategories.HOSPITAL_WEIGHT.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_weight)
            }
            categoryCode == VitalSignCategories.HOSPITAL_HEIGHT.value -> {
                viewHolder.binding.icon.setImageResource(R.drawable.ic_vital_height)
            }
            else -> {
                // Holders are recycled, so without this reset a row with an unmatched code would
                // keep the icon of whichever row last used the same holder.
                viewHolder.binding.icon.setImageDrawable(null)
            }
        }
    }


    //return total item
    override fun getItemCount(): Int {
        // Every entry is a real row; this adapter adds no header or footer rows.
        return data.size
    }

    /**
     * Replaces any earlier listener, and must be called before the first tap.
     */
    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }


    //Init the item view
    inner class ItemViewHolder(val binding: AdapterVitalCatBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is attached once, when the holder is created rather than on every bind, so
         * rebinding never stacks listeners and the position is looked up only at tap time.
         */
        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or a data change
                // has not been laid out yet; returning early avoids indexing data with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(it, adapterPosition, data[adapterPosition])
            }

        }
    }


}
