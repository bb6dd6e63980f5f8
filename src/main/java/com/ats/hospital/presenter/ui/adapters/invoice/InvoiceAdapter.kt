/*
 * Binds each invoice to a row, using a layout whose clinic field is hidden once at creation. A
 * tapped row's view and invoice, without its position, go to the optional listener. The bill date
 * string is parsed twice with the same API pattern to fill separate date and time fields.
 */
package com.ats.hospital.presenter.ui.adapters.invoice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterInvoiceBinding
import com.ats.hospital.domain.model.invoice.Invoice
import com.ats.hospital.utils.Constants
import com.ats.hospital.utils.DateUtils

/**
 * The patient's invoices: number, date and time of the bill and its total.
 */
class InvoiceAdapter(
    val ctx: Context,
    val data: ArrayList<Invoice>
) : RecyclerView.Adapter<InvoiceAdapter.ItemViewHolder>() {

    /**
     * Null until setAdapterActions, and taps are dropped until then.
     */
    private var adapterActions: AdapterActionListener? = null

    inner class ItemViewHolder(val binding: AdapterInvoiceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is checked against NO_POSITION before it indexes data.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    adapterActions?.onItemClicked(it, data[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Hiding the clinic field here, once per inflated view, is enough because binding never
        // shows it again, and recycled holders keep it hidden.
        val binding = AdapterInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // An invoice carries no clinic.
        binding.tvClinicName.visibility = View.GONE
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // A null bill number shows as "-" inside the adapter_invoice_no string.
        holder.binding.tvInvoiceNo.text = ctx.getString(R.string.adapter_invoice_no, item.billNo ?: "-")
        // billDate is Constants.API_INVOICE_DATE; date and time are shown apart.
        holder.binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            item.billDate, Constants.API_INVOICE_DATE, Constants.PREVIEW_INVOICE_DATE
        )
        // Same billDate with a different output pattern, so the date and time always describe one
        // instant.
        holder.binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
            item.billDate, Constants.API_INVOICE_DATE, Constants.PREVIEW_DRD_PATIENT_TIME_FORMAT
        )
        // A null totalAmount shows as 0, followed by the currency string. The amount is shown as
        // given, without number formatting.
        holder.binding.tvAmount.text = "${item.totalAmount ?: "0"} ${ctx.getString(R.string.currency)}"
    }

    override fun getItemCount(): Int = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onItemClicked(view: View, item: Invoice)
    }
}
