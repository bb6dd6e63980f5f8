/*
 * Lists lookup entries by name in a RecyclerView and reports each tap, with the item and its
 * position, to the actions listener set through setAdapterActions. The name shown is the English
 * or the Arabic one, picked from LanguageUtils.isEng each time a row is bound.
 */
package com.ats.hospital.presenter.ui.adapters.complaint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterFeedbackLookupBinding
import com.ats.hospital.domain.model.complaint.LookupItem
import com.ats.hospital.utils.LanguageUtils

class FeedbackLookupAdapter(
    val ctx: Context,
    val data: ArrayList<LookupItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the first tap, since the click handler reads it and an unset
     * lateinit property throws.
     */
    lateinit var actions: AdapterActions

    inner class ItemViewHolder(val binding: AdapterFeedbackLookupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Skips the callback when the list is empty, so a tap that arrives after the data
                // was cleared does not index into an empty list.
                if (data.size > 0) {
                    actions.onItemClicked(it, data[adapterPosition], adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AdapterFeedbackLookupBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_feedback_lookup,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        // The language is checked on every bind, so rows that are rebound after a language switch
        // show the other name without a new adapter.
        holder.binding.tvName.text =
            if (LanguageUtils.isEng()) data[position].lookupNameEN else data[position].lookupNameAr
    }

    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

    interface AdapterActions {
        fun onItemClicked(view: View, item: LookupItem, position: Int)
    }
}
