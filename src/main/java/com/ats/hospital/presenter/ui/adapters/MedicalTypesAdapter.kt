/*
 * Shows a single-choice list of medical service types, each with a category icon and a selected
 * state. Taps are forwarded to an outside listener along with the position and item. The adapter
 * does not change the selection on its own, so the owner calls selectItem to mark the tapped
 * entry, which clears every other flag and rebinds all rows. Binding then paints the selected card
 * in the primary colour with a white icon, and every other card the reverse.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterMedicalTypesBinding
import com.ats.hospital.presenter.models.MedicalType
import com.ats.hospital.presenter.models.ServiceCategories

class MedicalTypesAdapter(
    val ctx: Context,
    val data: ArrayList<MedicalType>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Because this is lateinit, setAdapterActions must be called before the first card tap, or the
     * access throws.
     */
    private lateinit var adapterActions : AdapterActionListener
    inner class ItemViewHolder(val binding: AdapterMedicalTypesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cardView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) adapterActions.onItemClicked(it,position,data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.adapter_medical_types, parent, false
        ) as AdapterMedicalTypesBinding
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemViewHolder
        h.binding.tvName.text = data[position].name

        // Categories not listed here set no icon, so the view keeps whatever drawable it already
        // holds.
        when(data[position].serviceCategory){
            ServiceCategories.LABS -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_lab))
            ServiceCategories.RADIOLOGY -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_radiology))
            ServiceCategories.MEDICATIONS -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_medication))
            ServiceCategories.PHYSIOTHERAPY -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_physiotherapy))
            ServiceCategories.PACKAGE_DEAL -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_pkg))
            ServiceCategories.PROCEDURES -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_procedures))
            ServiceCategories.ENDOSCOPY -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_endoscopy))
            ServiceCategories.OPERATIONS -> h.binding.ivIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_md_surgery))
            else -> {}
        }
        if(data[position].selected){
            h.binding.cardView.setCardBackgroundColor(ctx.getColor(R.color.primary_color))
            // The tint goes onto the drawable just set above. Both branches set colours, so
            // recycled cards never keep a stale selection look.
            DrawableCompat.setTint(h.binding.ivIcon.drawable, ctx.getColor(R.color.white))
        }else {
            h.binding.cardView.setCardBackgroundColor(ctx.getColor(R.color.white))
            DrawableCompat.setTint(h.binding.ivIcon.drawable, ctx.getColor(R.color.primary_color))
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setAdapterActions(adapterActions: AdapterActionListener){
        this.adapterActions = adapterActions
    }

    /**
     * Position must be a valid index into data, or data[position] throws. All flags are cleared
     * first so that at most one item stays selected; for example, selecting 2 after 0 leaves only
     * index 2 true.
     */
    fun selectItem(position: Int){
        data.forEach {
            it.selected = false
        }
        data[position]
            .selected = true
        // The colours of every row may change, so the whole list is rebound rather than a single
        // item.
        notifyDataSetChanged()

    }
    interface AdapterActionListener{
        fun onItemClicked(view : View,position : Int,item : MedicalType)
    }

}
