/*
 * Lists approval requests and loads more pages as the user scrolls toward the end. The list mixes
 * real entries with placeholder entries whose isItem is false, and getItemViewType turns those
 * placeholders into a loading row. A scroll listener is added only when the RecyclerView uses a
 * LinearLayoutManager. It calls OnLoadMoreListener once and then sets loading, which blocks
 * further calls until the caller runs setLoaded after its page arrives. Taps on a real row go to
 * the AdapterActionListener, which must be set before the first tap.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterApprovalBinding
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.domain.model.approvals.ApprovalResponse
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.StatusUtils

class ApprovalAdapter(val ctx: Context, val data: ArrayList<ApprovalResponse>,recyclerView: RecyclerView)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Progress rows use type 0 and real rows use type 1. onCreateViewHolder throws for any other
     * value.
     */
    var VIEW_TYPE_PROGRESS = 0
        private set
    val VIEW_TYPE_ITEM = 1

    private lateinit var adapterActions: AdapterActionListener
    /**
     * This is true from the moment a load-more request fires until setLoaded clears it. It is set
     * even when no listener is registered.
     */
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    private var totalItemCount = 0
    private var lastVisibleItem =0
    /**
     * Sets how many rows from the end the last visible row may be before the next page is
     * requested.
     */
    private var visibleThreshold = 2


    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {

            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)


                    // Only downward scrolls are checked, so scrolling back up never requests a
                    // page.
                    if (dy > 0) { //check for scroll down
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        // For example, with 10 rows and the last visible row at position 8, 10 <=
                        // 8 + 2 holds and a page is requested. With the last visible row at
                        // position 7, 10 <= 9 fails.
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener!!.onLoadMore()
                            }
                            loading = true
                        }
                    }

                }


            })
        }
    }

    fun setLoaded() {
        loading = false
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_TYPE_PROGRESS) {
            val binding: AdapterLoadingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.adapter_loading, parent, false)
            ProgressViewHolder(binding)
        } else if (viewType == VIEW_TYPE_ITEM) {
            val binding: AdapterApprovalBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.adapter_approval, parent, false)
            ItemViewHolder(binding)
        } else {
            throw IllegalArgumentException("Invalid type")
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Loading rows have nothing to bind, so only ItemViewHolder is filled.
        if (holder is ItemViewHolder) {

            holder.binding.tvDrName.text = data[position].staffName
            holder.binding.tvClinicName.text = data[position].sectionName
            holder.binding.tvOrderNo.text = ctx.getString(R.string.order_no)+" "+data[position].appApprovalNo
            holder.binding.tvStatus.text = data[position].statusName
            // A null status is passed as -1, so the color lookup always gets an Int.
            holder.binding.tvStatus.setBackgroundColor(StatusUtils.getApprovalListStatusColor(ctx, data[position].status ?: -1))
            holder.binding.tvSpeciality.text = data[position].specialityName
            // Both dates arrive with a time of day but are shown as the date only.
            holder.binding.tvStartDate.text = ctx.getString(R.string.start_date)+" "+
                    DateUtils.changeDateFormatWithLocale(data[position].startDate ,"dd-MM-yyyy HH:mm","dd / MM / yyyy")
            holder.binding.tvEndDate.text = ctx.getString(R.string.end_date)+" "+
                    DateUtils.changeDateFormatWithLocale(data[position].endDate ,"dd-MM-yyyy HH:mm","dd / MM / yyyy")


        }
    }

    override fun getItemCount() = data.size

    inner class ItemViewHolder(val binding: AdapterApprovalBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(view, data[adapterPosition])
            }

        }
    }

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return if (data[position].isItem) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS
    }
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        // A null argument leaves any earlier listener in place instead of clearing it.
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {

        fun onItemClicked(view: View, item: ApprovalResponse)
    }

}
