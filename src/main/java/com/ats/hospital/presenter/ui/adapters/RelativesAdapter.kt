/*
 * Lists a patient's relatives in a RecyclerView using one row layout, which shows each relative's
 * name in the current language.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterProfileAccountsBinding
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.utils.LanguageUtils

class RelativesAdapter
    (val ctx: Context,
     val data: ArrayList<PatientRelativeItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Every position uses the same layout, so viewType is never checked.
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_profile_accounts,
            parent,
            false
        ) as AdapterProfileAccountsBinding

        return ItemViewHolder(binding)
    }

    // The cast always holds because onCreateViewHolder only creates ItemViewHolder.
    // LanguageUtils.isEng picks patientName for English and patientNameS otherwise, at bind time,
    // so a row shown before a language change keeps its old name until it is bound again.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).binding.tvName.text = if(LanguageUtils.isEng()) data[position].patientName else data[position].patientNameS
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(val binding: AdapterProfileAccountsBinding): RecyclerView.ViewHolder(binding.root)
}
