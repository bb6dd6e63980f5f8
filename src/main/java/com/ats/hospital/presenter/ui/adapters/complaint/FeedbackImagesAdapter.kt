/*
 * Shows feedback attachments as thumbnails, with PDF entries drawn as a fixed icon and all others
 * loaded from a path appended to a server base URL. The delete icon is shown or hidden for every
 * row alike, fixed by showDeleteBtn at construction. Taps are forwarded to the actions listener
 * with the item and its position.
 */
package com.ats.hospital.presenter.ui.adapters.complaint

import com.ats.hospital.di.ServerSettings
import com.ats.hospital.BuildConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterFeedbackImagesBinding
import com.ats.hospital.domain.model.complaint.FeedbackImage

class FeedbackImagesAdapter(
    val ctx: Context,
    val data: ArrayList<FeedbackImage>,
    val showDeleteBtn: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setAdapterActions before any row is tapped, because the click handler reads it
     * directly and an unset lateinit property throws.
     */
    lateinit var actions: AdapterActions

    inner class ItemViewHolder(val binding: AdapterFeedbackImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                actions.onItemClicked(it, data[adapterPosition], adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AdapterFeedbackImagesBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_feedback_images,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        // Only the exact lowercase string "pdf" picks the icon; any other value, including "PDF"
        // or null, goes through the image branch.
        if (data[position].fileType == "pdf") {
            holder.binding.ivImage.setImageResource(R.drawable.ic_open_pdf)
            // Padding is set in both branches because ViewHolders are recycled; without the reset,
            // an image row reusing a former PDF row would keep the 30-pixel inset.
            holder.binding.ivImage.setPadding(30, 30, 30, 30)
        } else {
            // filePath is appended directly after the base URL with no separator added, so one of
            // the two must supply the slash.
            holder.binding.ivImage.setImageURI(ServerSettings.url(BuildConfig.IMAGE_URL) + "${data[position].filePath}")
            holder.binding.ivImage.setPadding(0, 0, 0, 0)
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows have the same size whether
        // deleting is allowed or not.
        holder.binding.ivDelete.visibility =
            if (!showDeleteBtn) View.INVISIBLE else View.VISIBLE
    }

    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

    interface AdapterActions {
        fun onItemClicked(view: View, item: FeedbackImage, position: Int)
    }
}
