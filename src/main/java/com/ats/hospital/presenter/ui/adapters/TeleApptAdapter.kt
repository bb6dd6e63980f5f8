/*
 * Renders a paged list of tele-appointments. Entries with isItem false become loading rows, chosen
 * by getItemViewType and built by onCreateViewHolder. Bound rows show the doctor, the clinic, and
 * a date and time both parsed from visitDateTime. The adapter-wide type decides which actions
 * appear: register and join for upcoming, the invoice icon otherwise. setType switches that mode
 * and redraws every row. Each action's listener looks up the row's current position and hands the
 * view, position and item to the AdapterActionListener, which setAdapterActions must supply before
 * any tap.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterLoadingBinding
import com.ats.hospital.databinding.AdapterTeleApptBinding
import com.ats.hospital.domain.model.appointment.TeleAppointmentItem
import com.ats.hospital.presenter.models.TeleAppointmentsType
import com.ats.hospital.utils.Constants
import com.ats.hospital.utils.DateUtils

/**
 * The patient's tele-consultations. Upcoming ones offer "register visit" and "join" (join is
 * dimmed until the meeting link is ready); previous ones offer the invoice. The host decides what
 * each action does.
 */
class TeleApptAdapter(
    val ctx: Context,
    val data: ArrayList<TeleAppointmentItem>,
    private var type: TeleAppointmentsType,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit, and the click listeners call it with no null check, so setAdapterActions must run
     * before the list can be tapped.
     */
    private lateinit var adapterActions: AdapterActionListener

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder. Any value other
     * than VIEW_TYPE_PROGRESS builds an item row.
     */
    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_PROGRESS = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PROGRESS)
            ProgressViewHolder(AdapterLoadingBinding.inflate(inflater, parent, false))
        else
            ItemViewHolder(AdapterTeleApptBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind.
        if (holder is ItemViewHolder) {
            val item = data[position]
            val binding = holder.binding
            binding.tvDrName.text = item.doctorName?.trim()
            binding.tvClinicName.text = item.clinicName?.trim()
            // visitDateTime is "dd-MM-yyyy HH:mm"; date and time are shown apart.
            binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
                item.visitDateTime, Constants.API_TELE_APPT_DATE_FORMAT, Constants.PREVIEW_TELE_APPT_DATE_FORMAT
            )
            // Parsed again from the same string with the time pattern, so tvDate and tvTime always
            // describe one value.
            binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
                item.visitDateTime, Constants.API_TELE_APPT_DATE_FORMAT, Constants.PREVIEW_TELE_APPT_TIME_FORMAT
            )
            // The mode applies to the whole list, not to single items, so rows change only when
            // setType redraws them.
            val upcoming = type == TeleAppointmentsType.UPCOMING_APPOINTMENT
            binding.btnRegister.visibility = if (upcoming) View.VISIBLE else View.GONE
            binding.btnJoin.visibility = if (upcoming) View.VISIBLE else View.GONE
            // A readyMeetingUrls of 1 shows join fully opaque, and any other value dims it to
            // half. The button stays visible and clickable either way, so a tap on a dimmed join
            // still reaches joinMeeting.
            binding.btnJoin.alpha = if (item.readyMeetingUrls == 1) 1f else 0.5f
            // The invoice icon is always the opposite of the two buttons, so a row shows either
            // both buttons or the icon.
            binding.ivInvoice.visibility = if (upcoming) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Entries whose isItem is false are drawn as the loading row.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position].isItem) VIEW_TYPE_ITEM else VIEW_TYPE_PROGRESS

    inner class ItemViewHolder(val binding: AdapterTeleApptBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.btnRegister.setOnClickListener {
                // The position is read at tap time, and NO_POSITION (a row leaving or not yet laid
                // out) is skipped before indexing data.
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.registerVisit(it, pos, data[pos])
            }
            binding.btnJoin.setOnClickListener {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.joinMeeting(it, pos, data[pos])
            }
            binding.ivInvoice.setOnClickListener {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.showInvoice(it, pos, data[pos])
            }
        }
    }

    inner class ProgressViewHolder(val binding: AdapterLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Switches the actions shown to those of upcoming or previous appointments.
     */
    fun setType(type: TeleAppointmentsType) {
        this.type = type
        /**
         * Every row's actions depend on type, so all rows are rebound, not just some.
         */
        notifyDataSetChanged()
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    /**
     * Each callback receives the tapped view, the row's adapter position and its item.
     */
    interface AdapterActionListener {
        fun joinMeeting(view: View, position: Int, item: TeleAppointmentItem)
        fun registerVisit(view: View, position: Int, item: TeleAppointmentItem)
        fun showInvoice(view: View, position: Int, item: TeleAppointmentItem)
    }
}
