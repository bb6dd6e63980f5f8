/*
 * Shows attachment thumbnails in a RecyclerView: PDF entries get a fixed PDF icon, and other
 * entries load an image from the image server address joined with the document name. Taps are
 * passed, with the item and its position, to the AdapterActions set through setAdapterActions.
 */
package com.ats.hospital.presenter.ui.adapters

import com.ats.hospital.di.ServerSettings
import com.ats.hospital.BuildConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterProfileAttachmentBinding
import com.ats.hospital.domain.model.attachments.Attachment

import java.util.ArrayList

class ProfileAttachmentsAdapter(
    val ctx: Context,
    val data: ArrayList<Attachment>,
    val showDeleteBtn: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var actions: AdapterActions

    interface AdapterActions {
        fun onItemClicked(view: View, item: Attachment, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: AdapterProfileAttachmentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_profile_attachment, parent, false
        )
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as ItemViewHolder
        // Only the exact lowercase extension pdf takes the icon branch; every other value is
        // treated as an image. Padding is set in both branches because a recycled holder would
        // otherwise keep the other branch's padding; the 60 is in pixels.
        if (data[position].docExt == "pdf") {
            view.binding.ivImage.setImageResource(R.drawable.ic_open_pdf)
            view.binding.ivImage.setPadding(60, 60, 60,60 )
        } else {
            view.binding.ivImage.setImageURI(
                ServerSettings.url(BuildConfig.IMAGE_URL) + data[position].docName
            )
            view.binding.ivImage.setPadding(0, 0, 0,0 )
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(view: AdapterProfileAttachmentBinding) :
        RecyclerView.ViewHolder(view.root) {
        val binding: AdapterProfileAttachmentBinding = view

        init {
            binding.root.setOnClickListener {
                // actions is lateinit, so a click before setAdapterActions has been called throws.
                actions.onItemClicked(it, data[adapterPosition], adapterPosition)
            }
        }
    }

    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

}
