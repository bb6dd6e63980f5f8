/*
 * Shows one row per string in data inside a RecyclerView, inflating adapter_med_availability
 * through data binding for each holder. The row count follows data.size, and each holder keeps its
 * generated binding so the row's views can be reached through it.
 */
package com.ats.hospital.presenter.ui.adapters.availability

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterMedAvailabilityBinding

class MedAvailabilityResultAdapter(val ctx: Context, val data: ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterMedAvailabilityBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_med_availability,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * Counts rows straight from the list passed in, so changes to data show only after the caller
     * notifies the adapter.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(val binding: AdapterMedAvailabilityBinding) :
        RecyclerView.ViewHolder(binding.root)
}
