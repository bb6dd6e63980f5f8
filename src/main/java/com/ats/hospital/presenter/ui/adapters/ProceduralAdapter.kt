/*
 * Lists procedural report entries in a RecyclerView with scroll-driven paging: data holds both
 * report rows and, where isItem is false, loading rows. A scroll listener set up in init calls
 * onLoadMore when a downward scroll brings the last visible row within visibleThreshold of the
 * end, then stays silent until setLoaded resets the loading flag. Report rows show trimmed staff,
 * section, item and status names plus check and result dates. Taps go to the
 * AdapterActionListener, which must be set through setAdapterActions before any row is clicked.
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
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterProceduralBinding
import com.ats.hospital.domain.model.procedural.ProceduralReportResponse
import com.ats.hospital.utils.DateUtils

import java.util.ArrayList

class ProceduralAdapter(
    val ctx: Context,
    val data: ArrayList<ProceduralReportResponse>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_PROGRESS = 0

    private var lastVisibleItem = 0
    private var totalItemCount: Int = 0
    /**
     * Set when a load is triggered and cleared only by setLoaded; while it is true no new load is
     * requested.
     */
    private var loading = false
    private var visibleThreshold = 2
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private lateinit var adapterActions: AdapterActionListener

    interface AdapterActionListener {
        fun onItemClicked(view: View, item: ProceduralReportResponse)
    }

    init {
        // Paging works only with a LinearLayoutManager; otherwise no scroll listener is added and
        // onLoadMore is never called.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) { //check for scroll down
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        // Example: with 10 items and a threshold of 2, a last visible position of
                        // 8 triggers a load (10 <= 8 + 2), while 7 does not.
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener?.onLoadMore()
                            }
                            // The flag is raised even when no listener is set, so later triggers
                            // wait for setLoaded either way.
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

    /**
     * Loading rows use the shared adapter_loading layout; a view type other than the two codes
     * throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view: AdapterProceduralBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_procedural, parent, false
            )
            ItemViewHolder(view)
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            val view: AdapterLoadingBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_loading, parent, false
            )
            ProgressViewHolder(view)
        } else {
            throw IllegalArgumentException("Invalid type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Each text field is trimmed of leading and trailing whitespace before display.
            holder.binding.tvDrName.text = data[position].STAFFNAME.trim()
            holder.binding.tvClinicName.text = data[position].SECTIONNAME.trim()
            holder.binding.tvName.text = data[position].ITEMNAME.trim()
            holder.binding.tvStatus.text = data[position].STATUSNAME.trim()
            // Both dates are parsed with dd-MM-yyyy HH:mm and shown date-only as dd / MM / yyyy,
            // dropping the time, after the localized label and a space.
            holder.binding.tvCheckDate.text =
                ctx.getString(R.string.check_date) + " " + DateUtils.changeDateFormatWithLocale(
                    data[position].ACTIONDATEG,
                    "dd-MM-yyyy HH:mm",
                    "dd / MM / yyyy"
                )
            holder.binding.tvResultDate.text =
                ctx.getString(R.string.result_date) + " " + DateUtils.changeDateFormatWithLocale(
                    data[position].ENDDATEG,
                    "dd-MM-yyyy HH:mm",
                    "dd / MM / yyyy"
                )
        }
    }

    inner class ItemViewHolder(view: AdapterProceduralBinding) :
        RecyclerView.ViewHolder(view.root) {
        val binding: AdapterProceduralBinding = view

        init {
            binding.root.setOnClickListener {
                // Clicks on a holder with NO_POSITION are dropped so data is never indexed with
                // -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(it, data[adapterPosition])
            }
        }
    }

    inner class ProgressViewHolder(view: AdapterLoadingBinding) :
        RecyclerView.ViewHolder(view.root) {
        val binding: AdapterLoadingBinding = view
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Entries with isItem false render as loading rows instead of report rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].isItem) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_PROGRESS
        }
    }

    /**
     * Passing null keeps whatever listener was set before.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

}
