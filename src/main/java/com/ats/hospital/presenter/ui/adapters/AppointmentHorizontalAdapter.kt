/*
 * Shows a list of appointment cards with the doctor, clinic, reformatted date and time, and a
 * doctor photo loaded from a URI built by GeneralUtils. The adapter works on the caller's
 * ArrayList directly, so removeAppointment changes that same list. The cancel icon on each card
 * reports clicks through an AdapterActionListener. That listener must be set with
 * setAdapterActions before the first click, because the field is lateinit and reading it unset
 * throws.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterHAppointmentBinding
import com.ats.hospital.domain.model.bookApointment.MyAppointmentItem
import com.ats.hospital.presenter.models.MyAppointmentsType
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.GeneralUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy

class AppointmentHorizontalAdapter(val ctx: Context, val data: ArrayList<MyAppointmentItem>,val type : MyAppointmentsType)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var adapterActions: AdapterActionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterHAppointmentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.adapter_h_appointment, parent, false)
        return ItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder

        holder.binding.tvDrName.text = data[position].doctorName
        holder.binding.tvClinicName.text = data[position].clinicName

        // The incoming date uses a day-month-year pattern and is rewritten as weekday, day, short
        // month and year. The time below drops the seconds and switches to a 12-hour clock with an
        // AM/PM marker.
        holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(data[position].AppointmentDate,"dd-MM-yyyy","EEEE d MMM yyyy")
        holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(data[position].time,"HH:mm:ss","hh:mm a")
        val imageUri =Uri.parse(GeneralUtils.getDoctorImage(data[position].doctorCode,data[position].doctorImage))

        holder.binding.ivIcon.setImageURI(imageUri)

        if(data[position].doctorGender != null)
        {
            // Fallback avatar by gender when the doctor image fails to load
            val hierarchy: GenericDraweeHierarchy = holder.binding.ivIcon.hierarchy
            // A gender code of "1" picks the male drawable, and any other non-null value picks the
            // female one.
            hierarchy.setFailureImage(
                ctx.getDrawable(if (data[position].doctorGender  == "1") R.drawable.ic_doctor_male else R.drawable.ic_doctor_female)
            )
        }

        // Only upcoming appointments can be cancelled. INVISIBLE, unlike GONE, keeps the icon's
        // space, so the card layout is the same in every list type.
        if(type == MyAppointmentsType.UPCOMING_APPOINTMENT)
            holder.binding.ivCancel.visibility = View.VISIBLE
        else
            holder.binding.ivCancel.visibility = View.INVISIBLE

    }

    override fun getItemCount() = data.size

    inner class ItemViewHolder (val binding: AdapterHAppointmentBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.ivCancel.setOnClickListener { view ->
                val position = adapterPosition
                // While a row is being removed or is not yet laid out, adapterPosition is
                // NO_POSITION (-1). Skipping that case keeps data[position] from indexing out of
                // range.
                if (position != RecyclerView.NO_POSITION)
                    adapterActions.onCancelAppointmentClicked(view, position, data[position])
            }

        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {

        fun onCancelAppointmentClicked(view: View, position: Int, item: MyAppointmentItem)
    }

    fun removeAppointment(position: Int){
        // The list shrinks before notifyItemRemoved, so getItemCount already matches when
        // RecyclerView animates the removal.
        data.removeAt(position)
        notifyItemRemoved(position)

    }



}
