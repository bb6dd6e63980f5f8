/*
 * Lists complaint items with endless scrolling. Data rows and a loading row share one list, told
 * apart by each item's isItem flag through getItemViewType. A scroll listener fitted in init calls
 * onLoadMore when the user nears the end, and the loading flag it sets blocks further calls until
 * setLoaded is called after the next page arrives. Clicks on a row or its resumption button go to
 * the AdapterActions set with setAdapterActions, which must be assigned before any click because
 * actions is lateinit.
 */
package com.ats.hospital.presenter.ui.adapters.complaint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterFeedbackBinding
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.domain.model.complaint.ComplaintItem
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.utils.DateUtils

class FeedbackAdapter(
        val ctx: Context,
        val data: ArrayList<ComplaintItem>,
        recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val VIEW_TYPE_ITEM = 1
    var VIEW_TYPE_PROGRESS = 0
        private set

    // For Events
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Stays true from the moment a load is triggered until setLoaded, so one scroll gesture near
     * the end cannot fire onLoadMore repeatedly.
     */
    private var loading: Boolean = false
    /**
     * How many rows from the end a load starts: with 10 items, reaching last visible position 8
     * gives 10 <= 8 + 2 and triggers a load.
     */
    private var visibleThreshold = 2
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0

    fun setLoaded() {
        loading = false
    }

    init {
        // The scroll listener is attached only for a LinearLayoutManager; with any other layout
        // manager no load-more calls happen.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (dy > 0) { //check for scroll down
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        // loading becomes true even when no listener is set, so setLoaded is still
                        // needed before another trigger can fire.
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener?.onLoadMore()
                            }
                            loading = true
                        }
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding: AdapterFeedbackBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.adapter_feedback,
                        parent,
                        false
                )
                ItemViewHolder(binding)
            }
            VIEW_TYPE_PROGRESS -> {
                val bind: AdapterLoadingBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.adapter_loading,
                        parent,
                        false
                )
                ProgressViewHolder(bind)
            }
            else -> {
                throw IllegalArgumentException("Invalid type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.binding.tvId.text = ctx.getString(R.string.feedback_no_) + "#" + data[position].complaintNo
            holder.binding.tvStatus.text = data[position].statusDesc
            holder.binding.tvDesc.text = data[position].complaint
            holder.binding.tvHospitalName.text = data[position].companyName

            // entryDate is read in yyyy-MM-dd HH:mm:ss form and shown twice, once as a long
            // weekday date and once as a 12-hour time with an AM/PM marker.
            holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
                    data[position].entryDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "EEEE d MMM yyyy"
            )
            holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
                    data[position].entryDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "hh:mm a"
            )
            // The resumption button shows only when the complaint has a non-empty reply to the
            // patient.
            holder.binding.btnResumption.visibility =
                    if (data[position].replayToPatient.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Items whose isItem is false render as the loading row; any view type outside the two
     * constants makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int =
            if (data[position].isItem) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS

    interface AdapterActions {
        fun onItemClicked(view: View, item: ComplaintItem, position: Int)
        fun onResumptionClicked(view: View, item: ComplaintItem, position: Int)
    }

    lateinit var actions: AdapterActions

    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

    inner class ItemViewHolder(val binding: AdapterFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.lyt.setOnClickListener {
                // Skips clicks that arrive while the holder has no adapter position, such as
                // during a removal animation, so data is never indexed with NO_POSITION.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                actions.onItemClicked(it, data[adapterPosition], adapterPosition)
            }
            binding.btnResumption.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                actions.onResumptionClicked(it, data[adapterPosition], adapterPosition)
            }
        }
    }

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        /**
         * A null argument is ignored, so once a listener is set it cannot be cleared through this
         * method.
         */
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }
}
