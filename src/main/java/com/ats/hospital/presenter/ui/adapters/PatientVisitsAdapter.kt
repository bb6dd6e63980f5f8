package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterTimelineSectionBinding
import com.ats.hospital.databinding.AdapterVisitsBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.GeneralUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The patient's visits (timeline items of the visits category) grouped by day, paged: scrolling
 * near the end asks the listener for the next page. data holds a day header (the day as
 * "dd-MM-yyyy") before the visits of that day; a TimelineItem whose isItem is false is the
 * loading row. A tap opens the visit, the star evaluates it (until it is rated).
 */
class PatientVisitsAdapter(
    val ctx: Context,
    val data: ArrayList<Any>,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val visibleThreshold = 2
    private var loading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private lateinit var adapterActions: AdapterActionListener

    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_PROGRESS = 0
    val VIEW_TYPE_HEADER = 2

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
        return when (viewType) {
            VIEW_TYPE_PROGRESS -> ProgressViewHolder(AdapterLoadingBinding.inflate(inflater, parent, false))
            VIEW_TYPE_HEADER -> HeaderViewHolder(AdapterTimelineSectionBinding.inflate(inflater, parent, false))
            else -> ItemViewHolder(AdapterVisitsBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.binding.tvDate.text = dayTitle(data[position] as String)
        }
        if (holder is ItemViewHolder) {
            val item = data[position] as TimelineItem
            val binding = holder.binding
            binding.tvDrName.text = item.DOCTORNAME?.trim() ?: "-----"
            binding.tvSpeciality.text = item.specialityName?.trim()
            binding.tvClinicName.text = item.SECTIONNAME.trim()
            binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
                item.SERVICEDATE, "dd-MM-yyyy", "EEEE d MMM yyyy"
            )
            // The 24-hour time becomes 12-hour time, e.g. "14:30" to "02:30 PM".
            binding.tvTime.text = DateUtils.changeDateFormatWithLocale(item.SERVICETIME, "HH:mm", "hh:mm a")
            // The doctor's photo, or the placeholder of the doctor's gender ("1" is male).
            binding.ivIcon.hierarchy.setFailureImage(
                if (item.DOCTORGENDER == "1") R.drawable.ic_doctor_male else R.drawable.ic_doctor_female
            )
            binding.ivIcon.hierarchy.setPlaceholderImage(
                if (item.DOCTORGENDER == "1") R.drawable.ic_doctor_male else R.drawable.ic_doctor_female
            )
            // A visit is evaluated once: an evaluated one shows "Rated" in place of the star.
            binding.ivEvaluate.visibility = if (item.ISEVALUATED == 1) View.GONE else View.VISIBLE
            binding.tvRated.visibility = if (item.ISEVALUATED == 1) View.VISIBLE else View.GONE
            val image = GeneralUtils.getDoctorImage(item.DOCTORCODE, item.doctorImage)
            binding.ivIcon.setImageURI(if (image.isEmpty()) null else Uri.parse(image))
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Texts are day headers; TimelineItems whose isItem is false are drawn as the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        val entry = data[position]
        return when {
            entry is TimelineItem && entry.isItem() -> VIEW_TYPE_ITEM
            entry is TimelineItem -> VIEW_TYPE_PROGRESS
            else -> VIEW_TYPE_HEADER
        }
    }

    inner class ItemViewHolder(val binding: AdapterVisitsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.lyt.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onItemClicked(it, adapterPosition, data[adapterPosition] as TimelineItem)
            }
            binding.ivEvaluate.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onEvaluateClicked(it, adapterPosition, data[adapterPosition] as TimelineItem)
            }
        }
    }

    /**
     * The header's day in words, e.g. "05-05-2024" as "Sunday 5 May 2024"; a day that does not
     * parse is shown as it is.
     */
    private fun dayTitle(day: String): String = try {
        SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(day)
            ?.let { SimpleDateFormat("EEEE d MMM yyyy", DateUtils.getCurrentLocale()).format(it) } ?: day
    } catch (e: ParseException) {
        day
    }

    inner class HeaderViewHolder(val binding: AdapterTimelineSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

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
        fun onItemClicked(view: View, position: Int, item: TimelineItem)
        fun onEvaluateClicked(view: View, position: Int, item: TimelineItem)
    }
}
