package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterSmRelatedBinding
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.utils.LanguageUtils

/**
 * The patient's related accounts (family members) in the drawer. The selected account shows a
 * tick; a tap is handed to the host, which switches the app to that account.
 */
class DrawerAccountAdapter(val ctx: Context, val list: ArrayList<PatientRelativeItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setAdapterActions before a row is tapped.
     */
    private lateinit var adapterActions: AdapterActionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            AdapterSmRelatedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        val binding = (holder as ItemViewHolder).binding
        // English shows patientName, any other language patientNameS.
        binding.tvName.text = if (LanguageUtils.isEng()) item.patientName else item.patientNameS
        binding.tvPatientCode.text = item.patientCode
        // Gender id 1 is male.
        binding.ivIcon.setImageResource(
            if (item.genderId == 1) R.drawable.ic_patient_male else R.drawable.ic_patient_female
        )
        binding.ivTick.visibility = if (item.selected == true) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int = list.size

    inner class ItemViewHolder(val binding: AdapterSmRelatedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapterActions.onRelatedAccountClicked(it, position, list[position])
                }
            }
        }
    }

    /**
     * Single selection: the account at position becomes the only selected one.
     */
    fun selectAccount(position: Int) {
        list.forEachIndexed { index, item -> item.selected = index == position }
        notifyDataSetChanged()
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onRelatedAccountClicked(view: View, position: Int, item: PatientRelativeItem)
    }
}
