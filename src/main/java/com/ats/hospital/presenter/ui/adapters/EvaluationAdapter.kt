package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterEvaluationBinding
import com.ats.hospital.domain.model.evaluations.EvaluationQuestionItem

/**
 * The questions of a visit evaluation, each with a star rating. The stars the patient gives are
 * written into the item's ratingValue, where the evaluation sheet reads them on submit.
 */
class EvaluationAdapter(val ctx: Context, val data: ArrayList<EvaluationQuestionItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            AdapterEvaluationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val binding = (holder as ItemViewHolder).binding
        binding.tvQuestion.text = item.questionName?.trim()
        binding.ratingBar.rating = item.ratingValue
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(val binding: AdapterEvaluationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                // Only the patient's own taps are kept; rebinding a recycled row sets the rating
                // too and must not write it back.
                if (fromUser && adapterPosition != RecyclerView.NO_POSITION) {
                    data[adapterPosition].ratingValue = rating
                }
            }
        }
    }
}
