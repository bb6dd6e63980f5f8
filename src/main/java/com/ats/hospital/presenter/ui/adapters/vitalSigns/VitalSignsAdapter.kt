/*
 * Shows the recorded readings of one vital-sign category as a paged list, where entries with
 * isItem false become loading rows. A scroll listener attached in init calls onLoadMore when the
 * user scrolls down to near the end, then sets loading so it does not fire again until the caller
 * calls setLoaded. Item rows take their icon and value format from the vitalCate category and
 * reformat the reading date. onItemUpdated changes a row in place and flags it, so the next bind
 * makes it flash once. Taps on a row's edit icon go to AdapterActionListener.
 */
package com.ats.hospital.presenter.ui.adapters.vitalSigns

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterVitalValBinding
import com.ats.hospital.domain.model.vitalSigns.LookupResult
import com.ats.hospital.domain.model.vitalSigns.VitalSignItem
import com.ats.hospital.presenter.models.VitalSignCategories
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.utils.DateUtils

/**
 * recyclerView is used only in init to attach the paging listener; vitalCate fixes the icon and
 * value format for every row.
 */
class VitalSignsAdapter(
    val ctx: Context, val data: ArrayList<VitalSignItem>,
    recyclerView: RecyclerView, val vitalCate: LookupResult
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set through setAdapterActions before any edit icon is tapped; otherwise accessing
     * this lateinit field throws.
     */
    private lateinit var adapterActions: AdapterActionListener

    /**
     * The two view type constants must stay distinct, because getItemViewType returns them and
     * onCreateViewHolder branches on them.
     */
    var VIEW_TYPE_PROGRESS = 0
        private set
    val VIEW_TYPE_ITEM = 1
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Set to true once a load is triggered and cleared only by setLoaded, so one scroll gesture
     * cannot ask for the same page several times.
     */
    private var loading: Boolean = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Distance from the end at which loading starts. With 20 rows, a last visible position of 18
     * gives 20 <= 20 and triggers a load, while 17 gives 20 <= 19, which is false.
     */
    private var visibleThreshold = 2
    /**
     * The caller must call this after a page has been added or has failed; until then no further
     * load-more is fired.
     */
    fun setLoaded() {
        loading = false
    }

    init {
        // Paging is set up only for a LinearLayoutManager or a subclass of it; with any other
        // layout manager no scroll listener is added.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Check Scroll down
                    if (dy > 0) {
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            // End has been reached, Load more.
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener?.onLoadMore()
                            }
                            loading = true
                        }
                    }
                }
            })
        }
    }

    interface AdapterActionListener {
        fun onEditItemClicked(view: View, position: Int, item: VitalSignItem)
    }

    //Inflate layout file
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        // Each type gets its own layout; an unknown type throws instead of returning a holder.
        if (viewType == VIEW_TYPE_PROGRESS) {
            val binding = DataBindingUtil.inflate<AdapterLoadingBinding>(
                inflater,
                R.layout.adapter_loading,
                parent,
                false
            )
            return ProgressViewHolder(binding)
        } else if (viewType == VIEW_TYPE_ITEM) {
            val binding = DataBindingUtil.inflate<AdapterVitalValBinding>(
                inflater,
                R.layout.adapter_vital_val, parent, false
            )
            viewHolder = ItemViewHolder(binding)
        } else {
            throw IllegalArgumentException("Invalid type")
        }

        return viewHolder
    }

    //Bind each item along with it's position
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows need no binding, so only item holders are filled in.
        when (holder) {
            is ItemViewHolder -> {

                // The code is taken from the fixed category, not the row, so every row in this
                // list uses the same branch.
                val categoryCode = vitalCate.lookupCode.toInt()

                // Only these four categories set the icon and value text; for any other code both
                // views are left as they were.
                when {
                    categoryCode == VitalSignCategories.HEART_RATE.value -> {
                        holder.binding.ivIcon.setImageResource(R.drawable.ic_vital_heart_rate)
                        holder.binding.tvValue.text = data[position].signValue
                    }
                    categoryCode == VitalSignCategories.BLOOD_PRESSURE.value -> {
                        holder.binding.ivIcon.setImageResource(R.drawable.ic_vital_blood_pressure)
                        // The two parts are joined with a slash, so a signValue of 120 and a
                        // signValue2 of 80 show as "120/80".
                        holder.binding.tvValue.text =
                            data[position].signValue + "/" + data[position].signValue2
                    }
                    categoryCode == VitalSignCategories.BLOOD_SUGAR.value -> {
                        holder.binding.ivIcon.setImageResource(R.drawable.ic_vital_blood_sugar)
                        holder.binding.tvValue.text = data[position].signValue
                    }
                    categoryCode == VitalSignCategories.WEIGHT.value -> {
                        holder.binding.ivIcon.setImageResource(R.drawable.ic_vital_weight)
                        holder.binding.tvValue.text = data[position].signValue
                    }
                }

                // Converts the stored "yyyy-MM-dd HH:mm:ss" text into a form with the full
                // weekday, day, short month, year and 12-hour time with AM/PM.
                holder.binding.tvDate.text =
                    DateUtils.changeDateFormatWithLocale(
                        data[position].signDate,
                        "yyyy-MM-dd HH:mm:ss",
                        "EEEE d MMM yyyy hh:mm a"
                    )

                // The flag is cleared right after the animation starts, so the flash runs once and
                // does not replay when the row is rebound during scrolling.
                if (data[position].animate) {
                    animate(holder.binding.lyt)
                    data[position].animate = false
                }

            }
        }

    }


    /**
     * Puts a RippleDrawable background into the pressed and enabled state; a background of any
     * other kind is left as it is.
     */
    fun View.showRipple() {
        background.also {
            if (it is RippleDrawable) {
                it.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
            }
        }
    }

    /**
     * An empty state array returns the ripple to its resting look.
     */
    fun View.hideRipple() {
        background.also {
            if (it is RippleDrawable) {
                it.state = intArrayOf()
            }
        }
    }

    /**
     * Fades the view from full to 0.3 alpha in 250 ms and back. With 3 repeats in REVERSE mode
     * this makes four passes, about one second in total, ending at full alpha.
     */
    fun animate(view: View) {
        val anim = AlphaAnimation(1.0f, 0.3f)
        anim.duration = 250
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = 3
        anim.repeatMode = Animation.REVERSE
        view.startAnimation(anim)
    }

    //return total item
    override fun getItemCount(): Int {
        // The count includes loading placeholder rows, since they are entries in data too.
        return data.size
    }


    override fun getItemViewType(position: Int): Int {
        var viewType: Int
        // An entry with isItem false is shown as a loading row, whatever else it holds.
        viewType = if (data[position].isItem) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_PROGRESS
        }
        return viewType
    }


    //Init the item view
    inner class ItemViewHolder(val binding: AdapterVitalValBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the edit icon is clickable, and the position is read at tap time so it reflects any
         * moves since the row was bound.
         */
        init {
            binding.ivEdit.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onEditItemClicked(it, position, data[position])
            }

        }
    }

    //init the progressbar
    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A null argument is ignored, so this call cannot clear a listener that is already set.
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    /**
     * position must be a valid index in data. The entry is changed in place and flagged to
     * animate, and notifyItemChanged then rebinds only that row, which shows the new values and
     * runs the flash.
     */
    fun onItemUpdated(
        position: Int,
        newDate: String,
        newValue1: String,
        newValue2: String?
    ) {
        data[position].signDate = newDate
        data[position].signValue = newValue1
        data[position].signValue2 = newValue2
        data[position].animate = true
        notifyItemChanged(position)
    }


}
