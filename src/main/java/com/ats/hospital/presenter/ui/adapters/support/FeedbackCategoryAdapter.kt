/*
 * Shows a list of feedback categories, one row per TypeResponse, with each row displaying the
 * entry's name. A tap on a row is passed to the AdapterActions set through setAdapterActions,
 * together with the clicked item and its position.
 */
package com.ats.hospital.presenter.ui.adapters.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterFeedbackLookupBinding
import com.ats.hospital.domain.model.support.TypeResponse

import java.util.ArrayList

class FeedbackCategoryAdapter(
    val ctx: Context,
    val data: ArrayList<TypeResponse>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives row taps. Because it is lateinit, setAdapterActions must be called before any row
     * is clicked, or the click throws.
     */
    lateinit var actions: AdapterActions


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        ItemViewHolder(
            DataBindingUtil.inflate<AdapterFeedbackLookupBinding>(
                LayoutInflater.from(parent.context),
                R.layout.adapter_feedback_lookup,
                parent,
                false
            )
        )


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ItemViewHolder).binding.tvName.text = data[position].name
    }


    override fun getItemCount(): Int = data.size


    inner class ItemViewHolder(val binding: AdapterFeedbackLookupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is read when the tap happens, so the item matches the row's
                // current place in data rather than the place it had when the holder was created.
                actions.onItemClicked(it, data[adapterPosition], adapterPosition)
            }
        }
    }


    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

    interface AdapterActions {
        fun onItemClicked(view: View, item: TypeResponse, position: Int)
    }
}
