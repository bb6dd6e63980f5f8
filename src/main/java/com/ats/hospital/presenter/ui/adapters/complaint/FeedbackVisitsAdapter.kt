/*
 * Shows a patient's visits with doctor, speciality, clinic, date and time, and supports endless
 * scrolling. A row whose isItem flag is false is drawn as a loading spinner instead of a visit. A
 * scroll listener attached in init calls onLoadMore once a downward scroll nears the end. It then
 * sets loading, which blocks further calls until setLoaded clears it.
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
import com.ats.hospital.databinding.AdapterFeedbackMyVisitsBinding
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.domain.model.complaint.PatientVisitItem
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.utils.DateUtils

class FeedbackVisitsAdapter(
    val ctx: Context,
    val data: ArrayList<PatientVisitItem>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returned by getItemViewType and compared in onCreateViewHolder; any view type other than
     * VIEW_TYPE_PROGRESS inflates a visit row.
     */
    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_PROGRESS = 0

    lateinit var actions: AdapterActions

    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    /**
     * How many rows before the end the next page is requested.
     */
    private var visibleThreshold = 2
    /**
     * True from the moment onLoadMore fires until setLoaded is called, so continued scrolling near
     * the end does not request the same page again.
     */
    private var loading: Boolean = false

    private var onLoadMoreListener: OnLoadMoreListener? = null

    inner class ItemViewHolder(val binding: AdapterFeedbackMyVisitsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                actions.onItemClicked(it, data[adapterPosition], adapterPosition)
            }
        }
    }

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * The listener is attached only if the RecyclerView already has a LinearLayoutManager when
         * the adapter is built; with no layout manager, or another type, load-more never fires.
         */
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only downward scrolls count, so scrolling up, or a pass with dy of 0,
                        // never triggers loading.
                        if (dy > 0) {
                            totalItemCount = linearLayoutManager.itemCount
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                            // For example, with 20 items and a threshold of 2, lastVisibleItem 18
                            // gives 20 <= 20 and fires, while 17 gives 20 <= 19 and waits.
                            if (!loading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            ) {
                                // End has been reached
                                if (onLoadMoreListener != null) onLoadMoreListener?.onLoadMore()
                                // Set even when no listener is registered, so a listener added
                                // later will not fire until setLoaded is called.
                                loading = true
                            }
                        }
                    }
                })
        }
    }

    /**
     * Must be called after each page load finishes, including a failed one, or onLoadMore never
     * fires again.
     */
    fun setLoaded() {
        loading = false
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_PROGRESS) {
            return ProgressViewHolder(
                AdapterLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        val binding = DataBindingUtil.inflate<AdapterFeedbackMyVisitsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_feedback_my_visits,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows have nothing to bind, so only visit rows are filled in.
        when (holder) {
            is ItemViewHolder -> {
                holder.binding.tvDoctorName.text = data[position].doctorName?.trim()
                holder.binding.tvSpeciality.text = data[position].doctorSpeciality?.trim()
                holder.binding.tvClinicName.text = data[position].sectionName

                // visitDate is parsed with the same source pattern twice: once into a
                // weekday-and-date label and once into a 12-hour time with an AM/PM marker.
                holder.binding.tvVisitDate.text = DateUtils.changeDateFormatWithLocale(
                    data[position].visitDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "EEEE d MMM yyyy")

                holder.binding.tvVisitTime.text = DateUtils.changeDateFormatWithLocale(
                    data[position].visitDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "hh:mm a")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from each item's isItem flag, so a spinner appears exactly where data
        // holds an item with isItem set to false.
        return if (data[position].isItem) {
            VIEW_TYPE_ITEM
        } else VIEW_TYPE_PROGRESS
    }

    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

    interface AdapterActions {
        fun onItemClicked(view: View, item: PatientVisitItem, position: Int)
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    fun setOnLoadMoreListener(mOnMoreListener: OnLoadMoreListener?) {
        if (mOnMoreListener != null) {
            onLoadMoreListener = mOnMoreListener
        }
    }
}
