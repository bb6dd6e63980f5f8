/*
 * Lists medical procedures from timeline items and reports PDF icon taps to a listener set from
 * outside. Each row shows the service name with HTML markup stripped, plus a reformatted date and
 * time. The click handler is attached once, when the view holder is created. It reads the holder's
 * current adapter position at tap time, so it stays correct after rows are recycled.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterMedicalProcedureBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.utils.DateUtils
import org.jsoup.Jsoup

class MedicalProceduresAdapter(
    val ctx: Context,
    val data: ArrayList<TimelineItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Because this is lateinit, setAdapterActions must run before the first PDF tap, or the access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterActions : AdapterActionListener
    inner class ItemViewHolder(val binding: AdapterMedicalProcedureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.ivPdf.setOnClickListener {
                val pos = adapterPosition
                // NO_POSITION (-1) appears while a row is being removed or is not yet laid out;
                // indexing data with it would throw.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                adapterActions.onPDFClicked(it,pos,data.get(pos))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.adapter_medical_procedure, parent, false
        ) as AdapterMedicalProcedureBinding
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemViewHolder

        // Jsoup reduces the name to its text, so "<b>MRI</b> scan" becomes "MRI scan". A null name
        // clears the view so that a recycled row does not keep an old name.
        if (data[position].getSERVICENAME() != null) {
            h.binding.tvName.text = Jsoup.parse(data[position].getSERVICENAME() ?: "").text()
        } else {
            h.binding.tvName.text = ""
        }
        h.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            data[position].getSERVICEDATE(),
            "dd-MM-yyyy HH:mm", "EEEE d MMM yyyy"
        )
        h.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
            data[position].getSERVICETIME(),
            "HH:mm", "hh:mm a"
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onPDFClicked(view : View,position : Int,item : TimelineItem)
    }
}
