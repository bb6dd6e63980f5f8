/*
 * Shows thumbnails for attachments picked for a profile, with an optional delete icon on each. An
 * item marked "IMAGE" is shown from its URI. Any other item is treated as a PDF and its first page
 * is rendered to a bitmap with Pdfium. Clicks on a row or on its delete icon go to the
 * AdapterActions callback with the item's current position. The caller handles deletion and then
 * calls removeItem.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterAddProfileAttachmentBinding
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

class AddProfileAttachmentsAdapter(
    val ctx: Context,
    val data: ArrayList<FeedbackAttachmentFile>,
    val showDeleteBtn: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set through setAdapterActions before any row is tapped. Otherwise the first click
     * throws UninitializedPropertyAccessException.
     */
    lateinit var actions: AdapterActions
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdapterAddProfileAttachmentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_add_profile_attachment,
            parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ItemViewHolder = holder as ItemViewHolder
        // Only the exact string "IMAGE" selects the URI path. Every other fileType goes to PDF
        // rendering, and a null fileURI there throws at the !! assertion.
        if (data[position].fileType == "IMAGE") {
            item.binding.ivImage.setImageURI(data[position].fileURI)
        } else {
            val bitmap = generateImageFromPdf(data[position].fileURI!!)
            item.binding.ivImage.setImageBitmap(bitmap)
        }

        // INVISIBLE keeps the icon's space, so rows keep the same layout whether or not deletion
        // is allowed.
        item.binding.ivDelete.visibility = if (showDeleteBtn) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount() = data.size

    fun setAdapterActions(actions: AdapterActions) {
        this.actions = actions
    }

    /**
     * Renders page 0 at its size in points, so a 595 by 842 point page gives a 595 by 842
     * ARGB_8888 bitmap. Any exception is printed and the method returns whatever bitmap exists,
     * which is null if failure came before creation. The finally block closes the document and
     * descriptor on both paths.
     */
    fun generateImageFromPdf(pdfUri: Uri): Bitmap? {
        val pageNumber = 0
        val pdfiumCore = PdfiumCore(ctx)
        var bmp: Bitmap? = null
        var fd: ParcelFileDescriptor? = null
        var pdfDocument: PdfDocument? = null
        try {
            fd = ctx.contentResolver.openFileDescriptor(pdfUri, "r")
            pdfDocument = pdfiumCore.newDocument(fd)
            // The page has to be opened before its size can be queried or it can be rendered.
            pdfiumCore.openPage(pdfDocument, pageNumber)
            val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber)
            val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber)
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            pdfiumCore.renderPageBitmap(pdfDocument, bmp, pageNumber, 0, 0, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (pdfDocument != null) pdfiumCore.closeDocument(pdfDocument)
            fd?.close()
        }
        return bmp
    }

    /**
     * Removes the item from the list passed in by the caller, so the caller's list shrinks too.
     * notifyItemRemoved animates just that row, and later rows shift up one position.
     */
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    interface AdapterActions {
        fun onAttachmentClicked(view: View, item: FeedbackAttachmentFile, position: Int)

        fun onDeleteMediaClicked(file: FeedbackAttachmentFile, position: Int)
    }

    inner class ItemViewHolder(val binding: AdapterAddProfileAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder. The position is read at click time, so it
         * reflects removals made after binding, and NO_POSITION skips holders that are already
         * being removed.
         */
        init {
            binding.root.setOnClickListener { view ->
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) actions.onAttachmentClicked(view, data[position], position)
            }

            binding.ivDelete.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) actions.onDeleteMediaClicked(data[position], position)
            }
        }
    }
}
