/*
 * Shows a paged list of patients in a RecyclerView, where each entry in data is either a patient
 * row or, when isItem is false, a loading row. The init block hooks a scroll listener onto the
 * RecyclerView that calls OnLoadMoreListener.onLoadMore when the user scrolls down near the end,
 * then blocks further calls until setLoaded clears the loading flag. setVisitType and
 * setAdapterActions must be called before rows are bound or clicked, since both back lateinit
 * fields. Binding picks English or Arabic text and chooses the appointment or visit date by the
 * selected visit type.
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
import com.ats.hospital.databinding.AdapterPatientBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.presenter.models.VisitTypes
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.LanguageUtils

import java.util.ArrayList

class PatientsAdapter(
    val ctx: Context,
    val data: ArrayList<DrdPatient>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_PROGRESS = 0

    private var lastVisibleItem = 0
    private var totalItemCount: Int = 0
    /**
     * True from the moment a load is triggered until setLoaded is called; while it is set,
     * scrolling triggers no further loads.
     */
    private var loading = false
    /**
     * How many rows from the end the last visible row may be before more data is requested.
     */
    private var visibleThreshold = 2
    private lateinit var adapterActions: AdapterActionListener
    private lateinit var selectedVisitType: VisitTypes
    private var onLoadMoreListener: OnLoadMoreListener? = null

    interface AdapterActionListener {
        fun onItemClicked(view: View, position: Int, item: DrdPatient)
    }

    init {
        // The paging listener is only attached for a LinearLayoutManager; with any other layout
        // manager no load-more calls happen.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) { //check for scroll down
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        // Example: with 20 items and a threshold of 2, the last visible position
                        // must reach 18 (20 <= 18 + 2) to trigger a load; at 17 nothing happens.
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener?.onLoadMore()
                            }
                            // The flag is set even when no listener is registered, so setLoaded is
                            // needed before any later trigger can fire.
                            loading = true
                        }
                    }
                }
            })
        }
    }

    /**
     * Re-enables the scroll trigger once the caller has finished handling a load.
     */
    fun setLoaded() {
        loading = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view: AdapterPatientBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_patient, parent, false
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
            // Name and age come from the English or Arabic fields depending on
            // LanguageUtils.isEng.
            holder.binding.tvName.text =
                if (LanguageUtils.isEng()) data[position].patientNameE else data[position].patientNameA
            // Only a patientSexE equal to male, ignoring case, gets the male icon; any other
            // value, including an empty one, gets the female icon.
            holder.binding.ivIcon.setImageResource(
                if (data[position].patientSexE.lowercase() == "male")
                    R.drawable.ic_patient_male
                else R.drawable.ic_patient_female
            )
            holder.binding.tvAge.text =
                if (LanguageUtils.isEng()) data[position].patientAgeE else data[position].patientAgeA

            // Both branches set both text views, so recycled holders never keep a previous row's
            // values; only the date source differs, while the time always comes from
            // appointmentTime.
            if (selectedVisitType == VisitTypes.APPOINTMENT) {
                // The date string is cut at T, keeping only the yyyy-MM-dd part before it, which
                // is then reformatted as weekday, day, month and year.
                holder.binding.tvApptDate.text =
                    DateUtils.changeDateFormatWithLocale(
                        data[position].appointmentDateG.split("T")[0],
                        "yyyy-MM-dd",
                        "EEEE d MMM yyyy"
                    )
                holder.binding.tvApptTime.text =
                    DateUtils.changeDateFormatWithLocale(
                        data[position].appointmentTime,
                        "HH:mm",
                        "hh:mm a"
                    )
            } else {
                holder.binding.tvApptDate.text =
                    DateUtils.changeDateFormatWithLocale(
                        data[position].visitDateG.split("T")[0],
                        "yyyy-MM-dd",
                        "EEEE d MMM yyyy"
                    )
                holder.binding.tvApptTime.text =
                    DateUtils.changeDateFormatWithLocale(
                        data[position].appointmentTime,
                        "HH:mm",
                        "hh:mm a"
                    )
            }
        }
    }

    inner class ItemViewHolder(view: AdapterPatientBinding) :
        RecyclerView.ViewHolder(view.root) {
        val binding: AdapterPatientBinding = view

        init {
            binding.root.setOnClickListener {
                // A holder being removed or not yet laid out reports NO_POSITION; the click is
                // ignored rather than indexing data with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(it, position = adapterPosition, data[adapterPosition])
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
     * A loading row appears wherever data holds an entry whose isItem is false.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].isItem) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_PROGRESS
        }
    }

    /**
     * A null argument is ignored and leaves any earlier listener in place.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }

    fun setVisitType(selectedVisitType: VisitTypes) {
        this.selectedVisitType = selectedVisitType
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }
}
