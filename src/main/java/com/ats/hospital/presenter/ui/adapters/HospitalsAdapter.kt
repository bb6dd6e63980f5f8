/*
 * Shows a list of CompanyItem entries in a RecyclerView, with one adapter_clinic row per item
 * labelled by its lookupName, and passes row taps on to a listener. The listener registered
 * through setAdapterActions receives the tapped view, the holder's current position and the item
 * at that position, so it has to be set before the first tap. A separate animate helper makes any
 * given view blink by fading its alpha, and it does not change the list.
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
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import java.util.ArrayList

class HospitalsAdapter(val ctx: Context, val data: ArrayList<CompanyItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is lateinit, so a row tap before setAdapterActions has assigned it throws when the
     * click handler reads it.
     */
    private lateinit var adapterActions: AdapterActionListener

    var animate = false;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_clinic,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every view type.
        holder as ItemViewHolder
        holder.binding.tvName.text = data[position].lookupName
    }

    override fun getItemCount(): Int {
        return data.size;
    }

    inner class ItemViewHolder(val binding: AdapterClinicBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder rather than on every bind, and it reads
            // adapterPosition when the click happens, so a recycled holder reports the row it
            // currently shows.
            binding.root.setOnClickListener {
                adapterActions.onHospitalSelected(it, adapterPosition, data[adapterPosition])
            }
        }
    }

    interface AdapterActionListener {
        fun onHospitalSelected(view: View, position: Int, item: CompanyItem)
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions;
    }

    /**
     * Alpha goes from 1 to 0.3 over 450 ms, and with REVERSE and repeatCount 3 there are four
     * passes in all, about 1800 ms, alternating fade-out and fade-in, so the last pass returns to
     * full opacity.
     */
    fun animate(view: View) {
        val animation: Animation = AlphaAnimation(1f, 0.3f) //fade from fully opaque to 30% opacity
        animation.duration = 450
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = 3
        animation.repeatMode = Animation.REVERSE //animation will start from end point once ended.
        view.startAnimation(animation); //to start animation
    }
}
