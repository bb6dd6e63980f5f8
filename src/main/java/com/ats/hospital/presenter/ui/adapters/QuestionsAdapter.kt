/*
 * Shows each TeleQuestionItem as a numbered row, with one view type and no input handling.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterQuestionBinding
import com.ats.hospital.domain.model.appointment.TeleQuestionItem

/**
 * The numbered health questions of the tele check-in; the patient answers all of them at once
 * with the sheet's yes/no buttons.
 */
class QuestionsAdapter(val ctx: Context, val data: ArrayList<TeleQuestionItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            AdapterQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only ItemViewHolder.
        val binding = (holder as ItemViewHolder).binding
        // Numbers count from one: position 0 shows "1" and position 4 shows "5". They follow the
        // position, so they stay in order whatever the question data holds.
        binding.tvNumber.text = (position + 1).toString()
        binding.tvQuestion.text = data[position].QUESTIONTEXT?.trim()
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(val binding: AdapterQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
