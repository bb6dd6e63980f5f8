/*
 * Shows companies as tappable cards in a RecyclerView, with one of them shown as selected. The
 * selection lives in each item's selected flag inside the shared data list. setItemSelected
 * rewrites those flags and redraws, and onBindViewHolder reads them back. A selected card gets a
 * primary-colour fill with white text, and every other card gets the reverse. Taps go to the
 * listener with the view, its position and the item.
 */
package com.ats.hospital.presenter.ui.adapters.complaint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterFeedbackCompanyBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem

class FeedbackCompanyAdapter(
    val ctx: Context,
    val data: ArrayList<CompanyItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setAdapterActions before the first tap, since reading an unset lateinit
     * property throws.
     */
    private lateinit var adapterActions: AdapterActionListener

    inner class ItemViewHolder(val binding: AdapterFeedbackCompanyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or a layout is
                // pending, so the guard keeps a stale tap from indexing data.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) adapterActions.onCompanyClicked(
                    it,
                    position,
                    data[position]
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AdapterFeedbackCompanyBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_feedback_company,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        holder.binding.tvName.text = data[position].lookupName

        // The two colours swap roles between branches, and both background and text are set each
        // time, so a recycled card never keeps the look of its previous item.
        val bgColors = ctx.resources.getColor(R.color.primary_color)
        val textColor = ctx.resources.getColor(R.color.white)

        if (data[position].selected) {
            holder.binding.card.setCardBackgroundColor(bgColors)
            holder.binding.tvName.setTextColor(textColor)
        } else {
            holder.binding.card.setCardBackgroundColor(textColor)
            holder.binding.tvName.setTextColor(bgColors)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setAdapterActions(actionListener: AdapterActionListener) {
        adapterActions = actionListener
    }

    /**
     * Clears every flag and then sets only the given one, so at most one item is selected; a
     * position outside 0 until data.size throws. notifyDataSetChanged redraws all rows because
     * both the old and the new selection change.
     */
    fun setItemSelected(position: Int) {
        for (i in 0 until data.size) {
            data[i].selected = false
        }
        data[position].selected = true
        notifyDataSetChanged()
    }

    interface AdapterActionListener {
        fun onCompanyClicked(view: View, position: Int, item: CompanyItem)
    }
}
