/*
 * Binds TimelineItems by position: getItemViewType sends entries whose isItem is false to the
 * loading holder, and onBindViewHolder fills only item rows. The scroll listener added in init
 * calls the OnLoadMoreListener when a downward scroll brings the last visible row within
 * visibleThreshold of the end. It then sets loading, which blocks further calls until setLoaded.
 * adapterActions is lateinit and the click handler reads it directly, so setAdapterActions must be
 * called before any row can be tapped.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterRadiologyBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.StatusUtils

/**
 * The patient's radiology results (timeline items of the radiology category), paged: scrolling
 * near the end asks the listener for the next page. The status is coloured by its code; a tap
 * opens the report.
 */
class RadiologyAdapter(
    val ctx: Context,
    val data: ArrayList<TimelineItem>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val visibleThreshold = 2
    /**
     * Set to true when a request is made, even if no load-more listener is set, and reset only by
     * setLoaded.
     */
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private lateinit var adapterActions: AdapterActionListener

    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_PROGRESS = 0

    /**
     * Paging is wired only when the layout manager is already a LinearLayoutManager at
     * construction time.
     */
    init {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) {
                        val totalItemCount = layoutManager.itemCount
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        // With 20 rows and row 18 the last one visible, 20 <= 18 + 2, so the next
                        // page is asked for. With row 17 the last one visible, 20 > 19 and nothing
                        // is asked.
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            onLoadMoreListener?.onLoadMore()
                            loading = true
                        }
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PROGRESS)
            ProgressViewHolder(AdapterLoadingBinding.inflate(inflater, parent, false))
        else
            ItemViewHolder(AdapterRadiologyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = data[position]
            val binding = holder.binding
            binding.tvName.text = item.SERVICENAME?.trim()
            // A missing doctor shows a row of dashes. Clinic and status names are read without
            // null checks.
            binding.tvDrName.text = item.DOCTORNAME?.trim() ?: "-----"
            binding.tvClinicName.text = item.SECTIONNAME.trim()
            binding.tvStatus.text = item.STATUSNAME.trim()
            // The status code is trimmed before the colour lookup, so surrounding spaces never
            // reach StatusUtils.
            binding.tvStatus.setBackgroundColor(
                StatusUtils.getTimelineRadiologyStatusColor(ctx, item.STATUS.trim())
            )
            // Date and time come from separate fields. The date is read as "dd-MM-yyyy" and
            // written with its weekday, and the time is read as 24-hour "HH:mm" and written as
            // 12-hour time with an AM/PM marker.
            binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
                item.SERVICEDATE, "dd-MM-yyyy", "EEEE d MMM yyyy"
            )
            binding.tvTime.text = DateUtils.changeDateFormatWithLocale(item.SERVICETIME, "HH:mm", "hh:mm a")
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Entries whose isItem is false are drawn as the loading row.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position].isItem()) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS

    inner class ItemViewHolder(val binding: AdapterRadiologyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION means the row is being removed or laid out again, and indexing data
                // with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(it, data[adapterPosition])
            }
        }
    }

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Must be called after each page arrives, or no further page is requested.
     */
    fun setLoaded() {
        loading = false
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        if (onLoadMoreListener != null) this.onLoadMoreListener = onLoadMoreListener
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onItemClicked(view: View, item: TimelineItem)
    }
}
