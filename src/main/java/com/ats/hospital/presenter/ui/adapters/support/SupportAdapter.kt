/*
 * Lists support requests with paging. Rows come from data, and any entry whose isItem is false is
 * drawn as a loading row instead of a request. A scroll listener added in init calls the
 * OnLoadMoreListener when a downward scroll gets near the end of the list. It then sets loading,
 * so it won't fire again until setLoaded clears the flag. A tap on a request row goes to the
 * AdapterActions set through setAdapterActions.
 */
package com.ats.hospital.presenter.ui.adapters.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterSupportBinding
import com.ats.hospital.domain.model.support.SupportResponse
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.utils.DateUtils

import java.util.ArrayList

class SupportAdapter(
    val ctx: Context,
    val data: ArrayList<SupportResponse>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both type constants are returned by getItemViewType and matched in onCreateViewHolder, so
     * they must stay distinct. Any other value makes onCreateViewHolder throw.
     */
    var VIEW_TYPE_PROGRESS = 0
        private set
    val VIEW_TYPE_ITEM = 1

    /**
     * How many rows before the end the next page is requested.
     */
    private var visibleThreshold = 2
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * True from the moment a load is triggered until setLoaded is called. It blocks repeated
     * requests while a page is pending.
     */
    private var loading: Boolean = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    lateinit var actions: AdapterActions


    init {
        // Requests the next page once scrolling down comes near the end of the list
        val layoutManager: LinearLayoutManager
        // Paging is wired only if the RecyclerView already has a LinearLayoutManager when the
        // adapter is built. With any other layout manager, or none, no load-more request is made.
        when (recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                layoutManager = recyclerView.layoutManager as LinearLayoutManager
                recyclerView.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                    ) {
                        super.onScrolled(recyclerView, dx, dy)

                        // Only downward scrolls are checked, so scrolling up or a zero dy never
                        // triggers a load.
                        if (dy > 0) {
                            totalItemCount = layoutManager.itemCount
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            // Example: with 20 rows, a threshold of 2 and a last visible position
                            // of 18, 20 <= 20 holds and a load fires. At position 17 the test is
                            // 20 <= 19, so nothing happens.
                            if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener?.onLoadMore()
                                }
                                // Set even when no listener is registered, so paging stays blocked
                                // until setLoaded is called.
                                loading = true
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * Call this after each page is handled to re-enable the scroll trigger.
     */
    fun setLoaded() {
        loading = false
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_PROGRESS -> {
                ProgressViewHolder(
                    DataBindingUtil.inflate<AdapterLoadingBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.adapter_loading,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_ITEM -> {
                ItemViewHolder(
                    DataBindingUtil.inflate<AdapterSupportBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.adapter_support,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Invalid type")
        }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is ItemViewHolder -> {
                // Prefixes the request number with the localized label and a '#'.
                holder.binding.tvId.text =
                    "${ctx.getString(R.string.feedback_no_)}#${data[position].requestNo}"
                holder.binding.tvStatus.text = data[position].statusDesc
                holder.binding.tvDesc.text = data[position].requestDesc
                // Date and time both come from the same requestDate, parsed as yyyy-MM-dd
                // HH:mm:ss. This line shows the weekday name, day, short month and year, and the
                // next shows a 12-hour time with an AM/PM marker.
                holder.binding.tvDate.text =
                    DateUtils.changeDateFormatWithLocale(
                        data[position].requestDate,
                        "yyyy-MM-dd HH:mm:ss",
                        "EEEE d MMM yyyy"
                    )
                holder.binding.tvTime.text =
                    DateUtils.changeDateFormatWithLocale(
                        data[position].requestDate,
                        "yyyy-MM-dd HH:mm:ss",
                        "hh:mm a"
                    )
            }
            is ProgressViewHolder -> {

            }
        }
    }


    override fun getItemCount(): Int = data.size


    /**
     * Chosen per entry by isItem, so an entry in data with isItem false shows the loading layout
     * at that position.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position].isItem) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_PROGRESS
        }


    inner class ItemViewHolder(val binding: AdapterSupportBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.lyt.setOnClickListener {
                // Ignores taps that arrive while the row has no valid adapter index, for example
                // during removal or before layout.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                actions.onItemClicked(it, data[adapterPosition], adapterPosition)
            }
        }
    }

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)


    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }


    interface AdapterActions {
        fun onItemClicked(view: View, item: SupportResponse, position: Int)
    }


    /**
     * A null argument is ignored, so this method can't clear a listener that is already set.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }
}
