/*
 * Rows come from data by position. getItemViewType picks the loading holder or the item holder
 * from each item's isItem flag, and onBindViewHolder fills only item rows. Paging runs through a
 * scroll listener that init adds to the RecyclerView passed in: it calls the OnLoadMoreListener
 * and then sets loading, which blocks further calls until the host calls setLoaded once the page
 * arrives. The host adds and removes the loading row itself, and row taps go to the listener set
 * through setAdapterActions.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterMedicationBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.StatusUtils

/**
 * The paged list of the patient's prescriptions (timeline items of the MEDICATIONS category). A row
 * whose item flag is false is the loading row; scrolling near the end asks the listener for the
 * next page until setLoaded() is called.
 */
class MedicationAdapter(
    val ctx: Context,
    val data: ArrayList<TimelineItem>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var adapterActions: AdapterActionListener? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Shared between the scroll listener and setLoaded. It turns true even when no load-more
     * listener is set, so requests stop until setLoaded is called.
     */
    private var loading = false
    /**
     * How near the end a request starts: with 10 rows and row 8 the last one visible, 10 <= 8 + 2,
     * so the next page is asked for.
     */
    private val visibleThreshold = 2
    val VIEW_TYPE_PROGRESS = 0
    val VIEW_TYPE_ITEM = 1

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: AdapterMedicationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onItemClicked(it, data[adapterPosition])
                }
            }
        }
    }

    init {
        // Load-more works only with a LinearLayoutManager set before the adapter is built.
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls count, so scrolling up, or a layout pass that reports
                    // dy of 0, asks for nothing.
                    if (dy > 0 && !loading &&
                        manager.itemCount <= manager.findLastVisibleItemPosition() + visibleThreshold
                    ) {
                        onLoadMoreListener?.onLoadMore()
                        loading = true
                    }
                }
            })
        }
    }

    fun setLoaded() {
        loading = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PROGRESS) {
            ProgressViewHolder(AdapterLoadingBinding.inflate(inflater, parent, false))
        } else {
            ItemViewHolder(AdapterMedicationBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind.
        if (holder !is ItemViewHolder) return
        val item = data[position]
        holder.binding.tvName.text = item.getSERVICENAME()?.trim()
        holder.binding.tvDrName.text = item.getDOCTORNAME()?.trim()
        // Set both ways, so a recycled row does not keep the previous row's visibility.
        holder.binding.tvDrName.visibility =
            if (item.getDOCTORNAME().isNullOrBlank()) View.GONE else View.VISIBLE
        holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            item.getSERVICEDATE(), "dd-MM-yyyy", "EEEE d MMM yyyy"
        )
        holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
            item.getSERVICETIME(), "HH:mm", "hh:mm a"
        )
        holder.binding.tvStatus.text = item.STATUSNAME
        // The colour comes from the status code, not from the status name that is shown.
        holder.binding.tvStatus.setTextColor(StatusUtils.getTimelineMedicationStatusColor(ctx, item.STATUS))
    }

    override fun getItemCount(): Int = data.size

    /**
     * Each entry is checked on every call, so replacing an entry with a loading one changes its
     * row type once the adapter is notified.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position].isItem()) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onItemClicked(view: View, item: TimelineItem)
    }
}
