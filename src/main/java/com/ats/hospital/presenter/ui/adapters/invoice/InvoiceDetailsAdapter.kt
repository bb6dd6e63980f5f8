/*
 * Binds each service line of an invoice to a row of name, quantity and amount. There is one view
 * type and no click handling.
 */
package com.ats.hospital.presenter.ui.adapters.invoice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterInvoiceDetailsBinding
import com.ats.hospital.domain.model.invoice.InvoiceDetails

/**
 * The service lines of one invoice: service, quantity and amount.
 */
class InvoiceDetailsAdapter(val ctx: Context, val data: ArrayList<InvoiceDetails>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            AdapterInvoiceDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // The cast holds because onCreateViewHolder only returns ItemViewHolder.
        val binding = (holder as ItemViewHolder).binding
        binding.tvServiceName.text = item.serviceName?.trim()
        // A quantity of 3 shows as "x3". A null quantity leaves the field empty instead of
        // printing "null".
        binding.tvQuantity.text = item.quantity?.let { "x$it" } ?: ""
        binding.tvAmount.text = item.totalAmount?.trim()
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(val binding: AdapterInvoiceDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
