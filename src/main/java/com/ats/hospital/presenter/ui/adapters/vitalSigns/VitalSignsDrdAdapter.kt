/*
 * Combines two mechanisms: getItemViewType turns entries with isItem false into loading rows, and
 * a scroll listener added in init requests the next page. The listener calls onLoadMore when the
 * user scrolls down and the last visible row is within visibleThreshold of the end. It then sets
 * loading, so no request repeats until the host calls setLoaded. Item rows are set up once at
 * creation with the edit icon hidden and a fixed heart-rate icon, and binding only fills the value
 * and date.
 */
package com.ats.hospital.presenter.ui.adapters.vitalSigns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterVitalValBinding
import com.ats.hospital.domain.model.vitalSigns.VitalSignItem
import com.ats.hospital.utils.DateUtils

/**
 * The hospital-recorded readings of one vital sign: value (two values joined by "/" when both are
 * recorded) and date; they cannot be edited. Rows whose isItem is false are loading rows, and
 * scrolling near the end asks the listener for the next page until setLoaded() is called.
 */
class VitalSignsDrdAdapter(
    val ctx: Context,
    val data: ArrayList<VitalSignItem>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When this is null, reaching the threshold still sets loading without any request being made.
     */
    private var onLoadMoreListener: com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener? = null
    private var loading = false
    /**
     * For example, with 10 rows and the last visible at position 8, 8 + 2 = 10 >= 10 triggers
     * loading.
     */
    private val visibleThreshold = 2
    val VIEW_TYPE_PROGRESS = 0
    val VIEW_TYPE_ITEM = 1

    inner class ItemViewHolder(val binding: AdapterVitalValBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only a LinearLayoutManager present at construction gets the listener. Otherwise paging never
     * triggers.
     */
    init {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls count, and the loading flag stops a second request
                    // until setLoaded.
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

    fun setOnLoadMoreListener(onLoadMoreListener: com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PROGRESS) {
            ProgressViewHolder(AdapterLoadingBinding.inflate(inflater, parent, false))
        } else {
            val binding = AdapterVitalValBinding.inflate(inflater, parent, false)
            // Done at creation rather than at bind because every item row looks the same here, and
            // recycled holders keep these settings.
            binding.ivEdit.visibility = View.GONE
            binding.ivIcon.setImageResource(R.drawable.ic_vital_heart_rate)
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows carry nothing to bind.
        if (holder !is ItemViewHolder) return
        val item = data[position]
        // signValue2 is appended after "/" only when it is not blank; for example, 120 and 80 show
        // as 120/80, and a lone value shows alone.
        holder.binding.tvValue.text =
            if (item.signValue2.isNullOrBlank()) item.signValue else item.signValue + "/" + item.signValue2
        // The input is a 24-hour timestamp, and the output adds the weekday and a 12-hour clock.
        holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            item.signDate, "yyyy-MM-dd HH:mm:ss", "EEEE d MMM yyyy hh:mm a"
        )
    }

    override fun getItemCount(): Int = data.size

    /**
     * Must agree with onCreateViewHolder: VIEW_TYPE_PROGRESS builds the loading row, and any other
     * value builds an item row.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position].isItem) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS
}
