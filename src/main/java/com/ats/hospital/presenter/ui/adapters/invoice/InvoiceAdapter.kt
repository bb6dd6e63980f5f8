package com.ats.hospital.presenter.ui.adapters.invoice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterInvoiceBinding
import com.ats.hospital.domain.model.invoice.Invoice
import com.ats.hospital.utils.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The patient's invoices: number, date and time of the bill and its total.
 */
class InvoiceAdapter(
    val ctx: Context,
    val data: ArrayList<Invoice>
) : RecyclerView.Adapter<InvoiceAdapter.ItemViewHolder>() {

    private var adapterActions: AdapterActionListener? = null

    inner class ItemViewHolder(val binding: AdapterInvoiceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onItemClicked(it, data[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // An invoice carries no clinic.
        binding.tvClinicName.visibility = View.GONE
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvInvoiceNo.text = ctx.getString(R.string.adapter_invoice_no, item.billNo ?: "-")
        val date = parseBillDate(item.billDate)
        if (date == null) {
            holder.binding.tvDate.text = item.billDate ?: "-"
            holder.binding.tvTime.text = ""
        } else {
            val locale = DateUtils.getCurrentLocale()
            holder.binding.tvDate.text = SimpleDateFormat("EEEE d MMM yyyy", locale).format(date)
            holder.binding.tvTime.text = SimpleDateFormat("hh:mm a", locale).format(date)
        }
        holder.binding.tvAmount.text = "${item.totalAmount ?: "0"} ${ctx.getString(R.string.currency)}"
    }

    /**
     * Bills come dated "dd-MM-yyyy HH:mm" (or the date alone); anything else is shown as it came.
     */
    private fun parseBillDate(value: String?): Date? {
        if (value.isNullOrBlank()) return null
        for (pattern in listOf("dd-MM-yyyy HH:mm", "dd-MM-yyyy")) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(value)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    override fun getItemCount(): Int = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onItemClicked(view: View, item: Invoice)
    }
}
