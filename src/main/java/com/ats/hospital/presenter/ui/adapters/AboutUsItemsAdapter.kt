/*
 * Binds about-us entries to a data-bound layout that also receives the shared view model and
 * references to its own views. The adapter tracks the RecyclerView it is attached to and hands it
 * to every row, so the layout's bindings can reach the list. The item list is owned here and is
 * changed only through bulk add or clear, each followed by a full refresh.
 */
package com.ats.hospital.presenter.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AboutUsItemLayoutBinding
import com.ats.hospital.domain.model.general.AboutUsResponse
import com.ats.hospital.presenter.viewmodels.GeneralVM

class AboutUsItemsAdapter ( private val viewModel: GeneralVM,private val aboutUsItems: MutableList<AboutUsResponse.AboutUsResult>
) : RecyclerView.Adapter<AboutUsItemsAdapter.AboutUsHolder>() {
    /**
     * Non-null only between attach and detach. Rows bound outside that window receive null as
     * their list.
     */
    private var currentRecycler: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutUsHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AboutUsItemLayoutBinding.inflate(inflater, parent, false)
        return AboutUsHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        currentRecycler = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        currentRecycler = null
    }

    override fun onBindViewHolder(holder: AboutUsHolder, position: Int) {
        // Reads the item by the holder's adapter position rather than the position parameter.
        val aboutUsItem = aboutUsItems[holder.adapterPosition]
        holder.bindItem(aboutUsItem, currentRecycler)
    }

    override fun getItemCount(): Int {
        return aboutUsItems.size
    }

    inner class AboutUsHolder(private val binding: AboutUsItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Gives the layout direct references to its content text, scroll bar, main card and parent
         * list, so binding expressions can act on those views.
         */
        fun bindItem(
            aboutUsItem: AboutUsResponse.AboutUsResult,
            currentRecycler: RecyclerView?,
        ) {
            binding.viewModel = viewModel
            binding.aboutUsItem = aboutUsItem

            binding.contentTxtView = binding.contentTxt
            binding.scrollBar = binding.contentScrollBar
            binding.mainCard = binding.aboutusMainCard
            binding.list = currentRecycler
        }
    }

    /**
     * Appends to the existing items and redraws every row, so earlier entries stay in place.
     */
    fun addItems(list: List<AboutUsResponse.AboutUsResult>) {
        aboutUsItems.addAll(list)
        notifyDataSetChanged()
    }

    fun clearAllItems() {
        aboutUsItems.clear()
        notifyDataSetChanged()
    }
}
