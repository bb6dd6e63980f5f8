/*
 * Shows a support request's attachments as images, one row per AttachmentResponse. Each image URI
 * is built by appending the attachment's filePath to the base returned by
 * ServerSettings.url(BuildConfig.IMAGE_URL). The layout's delete icon is hidden, so rows offer no
 * delete control. Row taps go to the AdapterActions set through setAdapterActions.
 */
package com.ats.hospital.presenter.ui.adapters.support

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
import com.ats.hospital.domain.model.support.AttachmentResponse

import java.util.ArrayList

class SupportAttachmentAdapter(
    val ctx: Context,
    val data: ArrayList<AttachmentResponse>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Because it is lateinit, setAdapterActions must be called before any attachment is tapped, or
     * the click throws.
     */
    lateinit var actions: AdapterActions


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        ItemViewHolder(
            DataBindingUtil.inflate<AdapterFeedbackImagesBinding>(
                LayoutInflater.from(parent.context),
                R.layout.adapter_feedback_images,
                parent,
                false
            )
        )


    /**
     * The URI is plain string concatenation, so the base and filePath together must supply exactly
     * one separator between them.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ItemViewHolder).binding.ivImage.setImageURI(ServerSettings.url(BuildConfig.IMAGE_URL) + data[position].filePath)
        // Set to GONE on every bind, so no row shows the delete control.
        holder.binding.ivDelete.visibility = View.GONE
    }


    override fun getItemCount(): Int = data.size


    inner class ItemViewHolder(val binding: AdapterFeedbackImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Passes the attachment at the holder's current position, read at tap time, to the
                // handler.
                actions.onAttachmentClicked(it, data[adapterPosition], adapterPosition)
            }
        }
    }


    interface AdapterActions {
        fun onAttachmentClicked(view: View, item: AttachmentResponse, position: Int)
    }


    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }
}
