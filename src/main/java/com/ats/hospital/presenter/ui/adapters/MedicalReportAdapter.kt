/*
 * Lists medical reports with endless scrolling: timeline entries whose isItem() is false render as
 * a loading row, and the rest as report rows with a PDF button. A scroll listener asks an outside
 * OnLoadMoreListener for more data when the user nears the end. It is added only if the
 * RecyclerView already has a LinearLayoutManager when the adapter is built. The loading flag
 * blocks repeat requests, so the call order is onLoadMore, then add data and notify, then
 * setLoaded.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterMedicalReportBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.utils.DateUtils

class MedicalReportAdapter(
    val ctx: Context,
    val data: ArrayList<TimelineItem>, recyclerView: RecyclerView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setAdapterActions before any PDF tap, since it is lateinit.
     */
    private lateinit var adapterActions : AdapterActionListener
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var loading = false
    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * Number of rows from the end that triggers a load: with 20 items and last visible position
     * 18, 20 <= 18 + 2, so onLoadMore fires.
     */
    private var visibleThreshold = 2
    val VIEW_TYPE_PROGRESS = 0
    val VIEW_TYPE_ITEM = 1
    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ItemViewHolder(val binding: AdapterMedicalReportBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.ivPdf.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) adapterActions.onPdfClicked(it,data[pos])
            }
        }
    }
    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls are checked, so scrolling up, or a layout pass with a
                    // dy of 0, never requests more data.
                    if (dy > 0) {
                        totalItemCount = linearLayoutManager.getItemCount()
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener?.onLoadMore()
                            }
                            // The flag is set even when no listener is registered, so until
                            // setLoaded is called no later scroll can trigger a load.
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
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_PROGRESS) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.adapter_loading, parent, false
            ) as AdapterLoadingBinding
            return ProgressViewHolder(binding)
        } else if (viewType == VIEW_TYPE_ITEM) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.adapter_medical_report, parent, false
            ) as AdapterMedicalReportBinding
            return ItemViewHolder(binding)
        }
        throw IllegalArgumentException("Invalid type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind, so only report rows are filled.
        if (holder is ItemViewHolder) {
            val h = holder as ItemViewHolder
            h.binding.tvName.text = data[position].getSERVICENAME()?.trim()
            h.binding.tvDrName.text = data[position].getDOCTORNAME()?.trim()
            h.binding.tvClinicName.text = data[position].getSECTIONNAME().trim()
            // A doctor name that is null, empty or only spaces hides the view; the else branch
            // restores visibility on recycled rows.
            if(data[position].getDOCTORNAME()?.trim().isNullOrEmpty()){
                h.binding.tvDrName.visibility = View.GONE
            } else h.binding.tvDrName.visibility = View.VISIBLE
            h.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
                data[position].getSERVICEDATE(),
                "dd-MM-yyyy", "EEEE d MMM yyyy"
            )
            h.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
                data[position].getSERVICETIME(),
                "HH:mm", "hh:mm a"
            )
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The row kind comes from the data itself, so showing the spinner means adding an entry whose
     * isItem() returns false.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].isItem()) {
            VIEW_TYPE_ITEM
        } else VIEW_TYPE_PROGRESS
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener){
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener{
        fun onPdfClicked(view : View,item : TimelineItem)
    }
}
