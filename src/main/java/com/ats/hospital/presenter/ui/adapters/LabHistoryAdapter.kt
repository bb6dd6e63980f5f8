/*
 * Shows a list of earlier lab results, each row pairing an HTML-formatted result with its date
 * string. onCreateViewHolder inflates the data-bound row and onBindViewHolder fills it from the
 * item at that position. The row count is the size of the list passed in, so changes to that list
 * show only after the owner notifies the adapter.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLabHistoryBinding
import com.ats.hospital.domain.model.patientServices.LabPrevHistoryItem
import com.ats.hospital.utils.LanguageUtils

class LabHistoryAdapter(
    val ctx: Context,
    val data: ArrayList<LabPrevHistoryItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ItemViewHolder(val binding: AdapterLabHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.adapter_lab_history, parent, false
        ) as AdapterLabHistoryBinding
        return ItemViewHolder(binding)
    }


    /**
     * Html.fromHtml with a flags argument exists only from API 24, which is why the bind method
     * carries this annotation.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Results come as HTML; <label> tags are rendered as <span>
        var htmlData = data[position].getTESTRESULT().replace("label","span")

        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val h = holder as ItemViewHolder
        h.binding.tvResult.text = Html.fromHtml(htmlData, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
        h.binding.tvDate.text = data[position].getRESULTDATEG()
    }

    fun loadDataWithAlignment(htmlText : String): String {
        LanguageUtils.isEng()
        return "<html><head></style></head><body>" + htmlText + "</body></html>"
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
