/*
 * Shows a list of appointments in a RecyclerView, where each entry is drawn either as an
 * appointment row or as a loading-spinner row, depending on its isItem flag. A scroll listener
 * attached in init fires the load-more callback when the user scrolls down near the end. It then
 * sets the loading flag, so no further request is sent until the caller calls setLoaded. The
 * cancel, invoice and check-in buttons on each row report the tapped item through the listener
 * given to setAdapterActions. The type field switches between the controls for upcoming
 * appointments and those for previous ones.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterRegularApptBinding
import com.ats.hospital.domain.model.bookApointment.MyAppointmentItem
import com.ats.hospital.presenter.models.MyAppointmentsType
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.GeneralUtils

/**
 * data is the caller's own list, and removeAppointment changes it in place. recyclerView is used
 * only in init, to attach the scroll listener.
 */
class RegularApptAdapter
    (val ctx: Context,
     val data: ArrayList<MyAppointmentItem>,
     var type: MyAppointmentsType,
     recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    // Each callback receives the tapped view, the holder's current adapter position and the item
    // found at that position in data.
    interface AdapterActionListener {
        fun onCancelAppointmentClicked(view: View, position: Int, item: MyAppointmentItem)
        fun showInvoice(view: View, position: Int, item: MyAppointmentItem)
        fun checkin(view: View, position: Int, item: MyAppointmentItem)
    }

    // This is lateinit, so tapping any row button before setAdapterActions has been called throws
    // UninitializedPropertyAccessException.
    private lateinit var adapterActions: AdapterActionListener

    // The values are assigned in init: 1 for appointment rows and 0 for spinner rows.
    // getItemViewType returns them and onCreateViewHolder matches on them.
    val VIEW_TYPE_ITEM: Int
    val VIEW_TYPE_PROGRESS: Int
    // Becomes true once the end threshold is reached and stays true until setLoaded, so only one
    // load-more fires per page.
    private var loading: Boolean = false
    // For example, with 20 items and the last visible position at 18, the check 20 <= 18 + 2
    // passes and a load starts; at position 17, 20 > 19 and nothing happens.
    private var visibleThreshold = 2
    private var lastVisibleItem: Int = 0 ; private var totalItemCount : Int = 0
    private var onLoadMoreListener: OnLoadMoreListener? = null

    init {
        VIEW_TYPE_ITEM = 1
        VIEW_TYPE_PROGRESS = 0

        // Only a LinearLayoutManager gets the listener; with any other layout manager, load-more
        // never fires.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView
                .layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls are checked, so scrolling up near the end triggers
                    // nothing.
                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem =
                            linearLayoutManager.findLastVisibleItemPosition()
                        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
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

    // The caller must call this once the new page has been handled, or every later load-more stays
    // blocked.
    fun setLoaded() {
        loading = false
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Any view type other than the two constants throws.
        return if (viewType == VIEW_TYPE_PROGRESS) {
            val bindingLoad = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_loading,
                parent,
                false
            ) as AdapterLoadingBinding
            ProgressViewHolder(bindingLoad)

        } else if (viewType == VIEW_TYPE_ITEM) {
            val bindingItem = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_regular_appt,
                parent,
                false
            ) as AdapterRegularApptBinding

            ItemViewHolder(bindingItem)
        } else {
            throw IllegalArgumentException("Invalid type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spinner rows have nothing to bind.
        if(holder is RegularApptAdapter.ItemViewHolder){
            holder.binding.tvDrName.text = data[position].doctorName
            holder.binding.tvClinicName.text = data[position].clinicName

            // Turns the day-month-year string into the locale's weekday name, day, short month
            // name and year; the time line below turns 24-hour time into 12-hour time with AM/PM.
            holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(data[position].AppointmentDate, "dd-MM-yyyy", "EEEE d MMM yyyy")
            holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(data[position].time, "HH:mm:ss", "hh:mm a")

            holder.binding.ivIcon.setImageURI(Uri.parse(GeneralUtils.getDoctorImage(data[position].doctorCode, data[position].doctorImage)))
            // "1" picks the male placeholder and any other non-null value picks the female one. A
            // null gender clears the failure image.
            if (data[position].doctorGender != null) {
                holder.binding.ivIcon.hierarchy.setFailureImage(
                    if (data[position].doctorGender == "1") ctx.getDrawable(R.drawable.ic_doctor_male) else ctx.getDrawable(
                        R.drawable.ic_doctor_female
                    )
                )
            } else {
                holder.binding.ivIcon.hierarchy.setFailureImage(null)
            }

            // An entry with isBilled 0 shows the invoice icon at a quarter opacity and disabled,
            // so its click listener cannot fire.
            holder.binding.ivInvoicePrev.alpha  = if(data[position].isBilled != 0) 1f else 0.25f
            holder.binding.ivInvoicePrev.isEnabled = data[position].isBilled != 0

            // Both branches set every visibility again because holders are recycled across rows of
            // either look.
            if(type == MyAppointmentsType.UPCOMING_APPOINTMENT){
                holder.binding.ivInvoicePrev.visibility = View.GONE
                holder.binding.lytUpcomingActions.visibility = View.VISIBLE
                // check-in is only offered when the self check-in service is active
                if(DataHelper.getActiveServices()?.contains(DataHelper.getActiveServices()?.firstOrNull { it1 -> it1.CATEGORYCODE == ServiceCategories.SELF_CHECK_IN.value })!!){
                    // INVISIBLE hides the check-in button but keeps its space, so the layout of
                    // the row does not shift.
                    holder.binding.tvCheckin.visibility = if(data[position].isEnabled != 0) View.VISIBLE else View.INVISIBLE
                } else {
                    holder.binding.tvCheckin.visibility = View.INVISIBLE
                }
                holder.binding.ivInvoiceUpcoming.alpha  = if(data[position].isBilled != 0) 1f else 0.25f
                holder.binding.ivInvoiceUpcoming.isEnabled = data[position].isBilled != 0
            } else {
                holder.binding.ivInvoicePrev.visibility = View.VISIBLE
                holder.binding.lytUpcomingActions.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // A null argument is ignored, so an already set listener cannot be cleared through this
    // method.
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        if (onLoadMoreListener != null) {
            this.onLoadMoreListener = onLoadMoreListener
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An entry whose isItem is false is drawn with the loading layout instead of an
        // appointment row.
        return if(data[position].isItem) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS
    }

    inner class ProgressViewHolder (val binding: AdapterLoadingBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: AdapterRegularApptBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once for each holder. They read adapterPosition at click time, so a
         * reused or shifted holder reports its current entry, and NO_POSITION is skipped while a
         * row is being removed.
         */
        init {
            binding.ivCancel.setOnClickListener {view ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions.onCancelAppointmentClicked(view,adapterPosition,data[adapterPosition])
                }
            }
            binding.ivInvoicePrev.setOnClickListener {view ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions.showInvoice(view,adapterPosition,data[adapterPosition])
                }
            }
            binding.ivInvoiceUpcoming.setOnClickListener {view ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions.showInvoice(view,adapterPosition,data[adapterPosition])
                }
            }
            binding.tvCheckin.setOnClickListener {view ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions.checkin(view,adapterPosition,data[adapterPosition])
                }
            }
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener){
        this.adapterActions = adapterActions
    }

    // Removes the entry from the caller's list and animates only that row. Later rows move up by
    // one, and the click handlers pick this up through adapterPosition.
    fun removeAppointment(position: Int){
        data.removeAt(position)
        notifyItemRemoved(position)
    }
}
