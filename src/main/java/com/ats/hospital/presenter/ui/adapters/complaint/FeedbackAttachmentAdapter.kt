/*
 * Shows attachment thumbnails for a feedback form. Files typed IMAGE load straight from their URI,
 * and every other file is treated as a PDF whose first page is rendered into a bitmap with Pdfium
 * on each bind. showDeleteBtn shows or hides the delete icon on every row, and taps on a row or
 * its delete icon go to AdapterActions, which must be set before any tap. removeItem lets the host
 * drop a file from both data and the list.
 */
package com.ats.hospital.presenter.ui.adapters.complaint

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterFeedbackImagesBinding
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

class FeedbackAttachmentAdapter(
    val ctx: Context, val data: ArrayList<FeedbackAttachmentFile>,
    val showDeleteBtn: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterFeedbackImagesBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_feedback_images,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ItemViewHolder
        // Any fileType other than exactly IMAGE, including a different letter case, takes the PDF
        // path.
        if (data[position].fileType.equals("IMAGE")) {
            item.binding.ivImage.setImageURI(data[position].fileURI)
        } else {
            item.binding.ivImage.setImageBitmap(generateImageFromPdf(data[position].fileURI))
        }
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout whether
        // deleting is allowed or not.
        item.binding.ivDelete.visibility = if (showDeleteBtn) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int = data.size

    interface AdapterActions {
        fun onAttachmentClicked(view: View, item: FeedbackAttachmentFile, position: Int)
        fun onDeleteMediaClicked(file: FeedbackAttachmentFile, position: Int)
    }

    lateinit var actions: AdapterActions
    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

    /**
     * Renders page 0 at its size in points, one bitmap pixel per point. On any exception the trace
     * is printed and whatever bmp held is returned: null when opening fails, or a possibly blank
     * bitmap if rendering fails. The document is closed in finally whenever it was opened.
     */
    fun generateImageFromPdf(pdfUri: Uri): Bitmap? {
        var pageNumber = 0
        val pdfiumCore = PdfiumCore(ctx)
        var bmp: Bitmap? = null
        var pdfDocument: PdfDocument? = null
        try {
            val pfd = ctx.contentResolver.openFileDescriptor(pdfUri, "r")
            pdfDocument = pdfiumCore.newDocument(pfd)
            pdfiumCore.openPage(pdfDocument, pageNumber)
            val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber)
            val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber)
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            pdfiumCore.renderPageBitmap(
                pdfDocument, bmp, pageNumber, 0, 0,
                width, height
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            pdfDocument?.let { pdfiumCore.closeDocument(it) } // important!
        }

        return bmp
    }

    /**
     * Removes the file from the shared list and notifies only that position, so later rows move up
     * without a full rebind.
     */
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class ItemViewHolder(val binding: AdapterFeedbackImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) actions.onAttachmentClicked(it, data[position], position)
            }
            binding.ivDelete.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) actions.onDeleteMediaClicked(data[position], position)
            }
        }
    }
}
