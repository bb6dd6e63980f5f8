/*
 * Lists TimelineItem entries as lab rows, and entries whose isItem is false are drawn as a loading
 * row instead. When the RecyclerView uses a LinearLayoutManager, a scroll listener added in init
 * calls onLoadMore once the last visible position comes within visibleThreshold of the item count.
 * It then sets loading so that the call does not repeat. The caller appends data and must call
 * setLoaded to re-arm the trigger. Row taps go to the listener from setAdapterActions along with
 * the tapped item.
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
import com.ats.hospital.databinding.AdapterLabBinding
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.utils.DateUtils
import java.util.ArrayList

class LabAdapter(val ctx: Context, val data: ArrayList<TimelineItem>, recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = 2
    /**
     * lastVisibleItem and totalItemCount are refreshed on each downward scroll and used only by
     * the threshold check.
     */
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Set to true when a load is requested and cleared only by setLoaded. While it is true,
     * further scrolling requests nothing.
     */
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    /**
     * These are the values returned by getItemViewType; onCreateViewHolder maps 0 to the loading
     * layout and 1 to a lab row.
     */
    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_PROGRESS = 0

    private lateinit var adapterActions: AdapterActionListener

    init {
        // With any other layout manager no scroll listener is added, so onLoadMore is never
        // requested.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls, where dy is positive, are checked, so scrolling up or
                    // an initial layout pass triggers nothing.
                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        // For example, with 10 items and last visible position 8, the test 10 <= 8
                        // + 2 holds and a load starts, while at position 7 the test 10 <= 9 fails.
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener?.onLoadMore()
                            }
                            // loading is set even when no listener is registered, so a listener
                            // added later fires only after setLoaded.
                            loading = true
                        }
                    }
                }
            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_TYPE_PROGRESS) {
            ProgressViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.adapter_loading,
                    parent,
                    false
                )
            )
        } else if (viewType == VIEW_TYPE_ITEM) {
            ItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.adapter_lab,
                    parent,
                    false
                )
            )
        } else {
            // Reached only if getItemViewType returned something other than 0 or 1.
            throw IllegalArgumentException("Invalid type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind.
        if (holder is ItemViewHolder) {
            holder.binding.tvName.text = data[position].SERVICENAME?.trim()
            // A null DOCTORNAME shows "-----" and a null SERVICENAME leaves the text null, while
            // SECTIONNAME and STATUSNAME are trimmed without a null check.
            holder.binding.tvDrName.text = data[position].DOCTORNAME?.trim() ?: "-----"
            holder.binding.tvClinicName.text = data[position].SECTIONNAME.trim()
            holder.binding.tvStatus.text = data[position].STATUSNAME.trim()
            // The date is passed with the patterns dd-MM-yyyy and EEEE d MMM yyyy, and the time
            // with HH:mm and hh:mm a, so a 24-hour value such as 14:30 is meant to show in 12-hour
            // form as 02:30 PM.
            holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
                data[position].SERVICEDATE,"dd-MM-yyyy",
                "EEEE d MMM yyyy")
            holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(data[position].SERVICETIME,
                "HH:mm","hh:mm a")
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(val binding: AdapterLabBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A holder that is being removed or is not yet laid out reports NO_POSITION (-1),
                // and returning here keeps -1 from being used as an index into data.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(it, data[adapterPosition])
            }
        }
    }

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * isItem decides the row kind, so the loading placeholder is itself an entry in data and
         * is counted by getItemCount.
         */
        return if (data.get(position).isItem) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS
    }

    /**
     * Until this is called, the scroll listener requests no further loads.
     */
    fun setLoaded() {
        loading = false
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        // A null argument is ignored, so this method cannot clear a listener that is already set.
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onItemClicked(view: View, item: TimelineItem)
    }
}
