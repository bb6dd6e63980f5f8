/*
 * Binds each follow-up to a row with a title, the reformatted entry time and the text. There is no
 * click handling.
 */
package com.ats.hospital.presenter.ui.adapters.complaint

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterResumptionBinding
import com.ats.hospital.domain.model.complaint.ResumptionItem
import com.ats.hospital.utils.DateUtils

/**
 * The follow-ups of one complaint (the patient's resumption requests and the hospital's answers):
 * who, when ("yyyy-MM-dd HH:mm:ss") and what was written.
 */
class ResumptionAdapter(
    val ctx: Context,
    val data: ArrayList<ResumptionItem>
) : RecyclerView.Adapter<ResumptionAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: AdapterResumptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(AdapterResumptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        /**
         * Null or blank parts are dropped before joining, so a single present part shows alone
         * with no dangling separator.
         */
        holder.binding.tvName.text = listOf(item.transTypeDesc, item.statusDesc)
            .filter { !it.isNullOrBlank() }
            .joinToString(" - ")
        /**
         * Converts to a 12-hour clock with an AM/PM marker; for example, a time of 14:30:00 shows
         * as 02:30 PM.
         */
        holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            item.entryDate, "yyyy-MM-dd HH:mm:ss", "d MMM yyyy hh:mm a"
        )
        /**
         * The hospital's reply wins when it is not blank. Otherwise the row shows the patient's
         * complaint text.
         */
        holder.binding.tvDesc.text = item.replayToPatient.takeIf { !it.isNullOrBlank() } ?: item.complaint
    }

    override fun getItemCount(): Int = data.size
}
