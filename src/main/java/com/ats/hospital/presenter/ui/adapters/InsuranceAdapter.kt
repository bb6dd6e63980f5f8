/*
 * Binds each InsuranceInfoItem to a row, fills missing fields with "-", and works out the status
 * mark through isExpired, which compares the expiry date with today. The membership label is set
 * once per inflated row in onCreateViewHolder because it is the same for every row, while
 * onBindViewHolder sets the values that differ by row. A tap on a whole row goes to the listener
 * from setAdapterActions with that row's item; with no listener set, taps do nothing.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterInsuranceBinding
import com.ats.hospital.domain.model.insurance.InsuranceResponse.InsuranceInfoItem
import com.ats.hospital.utils.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The patient's insurance policies: company, policy and membership numbers, class and expiry date,
 * with an active or expired mark worked out from the expiry date ("dd-MM-yyyy").
 */
class InsuranceAdapter(
    val ctx: Context,
    val data: ArrayList<InsuranceInfoItem>
) : RecyclerView.Adapter<InsuranceAdapter.ItemViewHolder>() {

    private var adapterActions: AdapterActionListener? = null

    inner class ItemViewHolder(val binding: AdapterInsuranceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onItemClicked(it, data[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterInsuranceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The policies carry no start date; that row shows the membership number.
        binding.tvStartDateLabel.text = ctx.getString(R.string.adapter_insurance_membership_no)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvCompanyName.text = item.insuranceCompanyName?.trim()
        holder.binding.tvPolicyNo.text = item.policyNo ?: "-"
        holder.binding.tvClass.text = item.className ?: "-"
        holder.binding.tvStartDate.text = item.membershipNo ?: "-"
        holder.binding.tvExpiryDate.text = if (item.expiryDate.isNullOrBlank()) "-" else
            DateUtils.changeDateFormatWithLocale(item.expiryDate, "dd-MM-yyyy", "d MMM yyyy")

        // Three outcomes: null hides the mark, true shows it as expired in the cancelled colour,
        // and false shows it as active in the new colour. Visibility is set on every bind, so a
        // recycled row never keeps another policy's mark.
        val expired = isExpired(item.expiryDate)
        if (expired == null) {
            holder.binding.tvStatus.visibility = View.GONE
        } else {
            holder.binding.tvStatus.visibility = View.VISIBLE
            holder.binding.tvStatus.text = ctx.getString(
                if (expired) R.string.adapter_insurance_expired else R.string.adapter_insurance_active
            )
            holder.binding.tvStatus.setBackgroundColor(
                ctx.getColor(if (expired) R.color.status_cancelled else R.color.status_new)
            )
        }
    }

    /**
     * Null when the date is missing or not "dd-MM-yyyy".
     */
    private fun isExpired(expiryDate: String?): Boolean? {
        if (expiryDate.isNullOrBlank()) return null
        return try {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val date = format.parse(expiryDate) ?: return null
            // Today is formatted and parsed back with the same pattern to drop the time of day, so
            // both dates fall at midnight. An expiry of today is then not before today and counts
            // as active, while an expiry of yesterday counts as expired.
            val today = format.parse(format.format(Date())) ?: return null
            date.before(today)
        } catch (e: ParseException) {
            null
        }
    }

    override fun getItemCount(): Int = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onItemClicked(view: View, item: InsuranceInfoItem)
    }
}
