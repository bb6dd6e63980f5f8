/*
 * Shows clinics as cards, and any item whose selected flag is true is drawn in the primary color
 * with white text. Taps are only reported to the AdapterActionListener, which must be set before
 * the first tap. The caller then decides whether to call selectItem, which clears every flag,
 * marks one item and redraws the whole list. animate gives a view a short blinking fade.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterClinicBinding
import com.ats.hospital.domain.model.bookApointment.ClinicItem

class ClinicAdapter(val ctx: Context, val data: ArrayList<ClinicItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var adapterActions: AdapterActionListener
    var animate = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterClinicBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.adapter_clinic, parent, false)
        return ItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as ItemViewHolder

        holder.binding.tvName.text = data[position].lookupName

        // Both branches set the background because a recycled holder keeps the previous row's
        // color.
        if(data[position].selected) {
            holder.binding.cardView.setCardBackgroundColor(ctx.getColor(R.color.primary_color))
        }
        else
            holder.binding.cardView.setCardBackgroundColor(ctx.getColor(R.color.white))


        holder.binding.tvName.setTextColor(if(data[position].selected)
             ctx.getColor(R.color.white) else ctx.getColor(R.color.secondary_dark_color))

    }

    override fun getItemCount() = data.size

    inner class ItemViewHolder(val binding: AdapterClinicBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { view ->
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) adapterActions.onItemClicked(view, position, data[position])
            }

        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {

        fun onItemClicked(view: View, position: Int, item: ClinicItem)
    }

    /**
     * Every row is redrawn because the previously selected position is not tracked. An
     * out-of-range position throws only after all flags have already been cleared.
     */
    fun selectItem(position: Int){
        data.forEach {
            it.selected = false
        }

        data[position].selected = true
        this.notifyDataSetChanged()
    }

    fun animate(view: View){
        // Fades from full to 30% opacity over 450 ms. Three REVERSE repeats give four passes (out,
        // back, out, back), so the view ends fully opaque after about 1800 ms.
        val animation: Animation = AlphaAnimation(1f, 0.3f)
        animation.duration = 450

        animation.interpolator = LinearInterpolator()
        animation.repeatCount = 3
        animation.repeatMode = Animation.REVERSE

        view.startAnimation(animation)
    }



}
