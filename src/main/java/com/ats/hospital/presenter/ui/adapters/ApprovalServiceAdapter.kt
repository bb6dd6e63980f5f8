/*
 * Shows each requested service of an approval with its status name. The status text is colored by
 * status code through StatusUtils. Rows only display data and have no click handling. The adapter
 * reads the caller's list directly.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterServiceApprovalBinding
import com.ats.hospital.domain.model.approvals.ApprovalDetailsResponse
import com.ats.hospital.utils.StatusUtils

class ApprovalServiceAdapter(val ctx: Context, val data: ArrayList<ApprovalDetailsResponse>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterServiceApprovalBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.adapter_service_approval, parent, false)
        return ItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as ItemViewHolder

        holder.binding.tvServiceName.text = data[position].serviceName
        holder.binding.tvStatus.text = data[position].statusName
        // A null status becomes -1, so the color lookup always receives an Int.
        holder.binding.tvStatus.setTextColor(StatusUtils.getApprovalDetailsStatusColor(ctx, data[position].status ?: -1))

    }

    override fun getItemCount() = data.size

    inner class ItemViewHolder(val binding: AdapterServiceApprovalBinding) : RecyclerView.ViewHolder(binding.root)

}
