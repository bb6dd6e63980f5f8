package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterNotificationBinding
import com.ats.hospital.domain.model.notifications.NotificationResponse

/**
 * The patient's notifications, paged: scrolling near the end asks the listener for the next page.
 * Unread rows show a dot; a tap is handed to the host, which marks the row read.
 */
class NotificationAdapter(
    val ctx: Context,
    val data: ArrayList<NotificationResponse>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val visibleThreshold = 2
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
                        // Further loads stay blocked until setLoaded() is called.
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
            ItemViewHolder(AdapterNotificationBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = data[position]
            holder.binding.tvTitle.text = item.title?.trim()
            holder.binding.tvDesc.text = item.message?.trim()
            holder.binding.tvDate.text = item.notificationDate?.trim()
            holder.binding.ivUnread.visibility = if (item.isRead == 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Entries whose isItem is false are drawn as the loading row.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position].isItem) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS

    inner class ItemViewHolder(val binding: AdapterNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(it, adapterPosition, data[adapterPosition])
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
        fun onItemClicked(view: View, position: Int, item: NotificationResponse)
    }
}
