/*
 * Shows LabResultDetailsItem rows in one of two layouts, chosen for the whole list by the
 * constructor's type. Type 2 gives a detailed row with result, normal range, previous result and a
 * view-all link, and any other value gives a row with just name and result. Each text field is
 * rendered with Html.fromHtml after every "label" substring is replaced by "span". Taps on the
 * view-all link are passed to the listener set through setAdapterActions, which must be set before
 * such a tap.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterLabDetailsType1Binding
import com.ats.hospital.databinding.AdapterLabDetailsType2Binding
import com.ats.hospital.domain.model.patientServices.LabResultDetailsItem
import java.util.ArrayList

class LabDetailsAdapter(
    val ctx: Context,
    val data: ArrayList<LabResultDetailsItem>,
    val type: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var adapterActions: AdapterActionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored and type alone picks the layout, so every row in one adapter uses
        // the same holder class, which the casts in onBindViewHolder rely on.
        if(type==2){
            return ItemViewHolderType2(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.adapter_lab_details_type2,
                    parent,
                    false
                )
            )
        }else{
            return ItemViewHolderType1(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.adapter_lab_details_type1,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (type == 2) {
            holder as ItemViewHolderType2
            // replace swaps the text "label" wherever it occurs, whether in tag names or plain
            // text. This branch passes the flag 0x100 where the type 1 branch passes 0, and trim
            // strips whitespace from the rendered CharSequence.
            holder.binding.tvTestName.text =
                Html.fromHtml(data[position].TESTNAME.replace("label", "span"), 0x100)
                    .trim()
            holder.binding.tvResult.text =
                Html.fromHtml(data[position].TESTRESULT.replace("label", "span"), 0x100).trim()
            holder.binding.tvNormalRange.text =
                Html.fromHtml(data[position].NORMALRANGE.replace("label", "span"), 0x100).trim()

            // When PREVRESULT is null, tvPrevouis is cleared.
            if (data[position].PREVRESULT != null) {
                // Unlike the other fields, the previous result is not trimmed after rendering.
                holder.binding.tvPrevouis.text = Html.fromHtml(
                    data[position].PREVRESULT!!.replace("label", "span"),
                    0x100
                )
            } else {
                holder.binding.tvPrevouis.text = ""
            }

            // Only the exact string "1" shows the link. INVISIBLE, unlike GONE, keeps the link's
            // space in the layout.
            if (data[position].ISPREVRESULT == "1") {
                holder.binding.tvViewAll.visibility = View.VISIBLE
            } else {
                holder.binding.tvViewAll.visibility = View.INVISIBLE
            }
        } else {
            // Type 1 rows bind only the test name and result, so the other fields of the item are
            // not shown.
            holder as ItemViewHolderType1
            holder.binding.tvTestName.text =
                Html.fromHtml(data[position].TESTNAME.replace("label", "span"), 0)
                    .trim()
            holder.binding.tvResult.text =
                Html.fromHtml(data[position].TESTRESULT.replace("label", "span"), 0).trim()
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolderType1(val binding: AdapterLabDetailsType1Binding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolderType2(val binding: AdapterLabDetailsType2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read when the click happens. Only the type 2 layout has this link,
            // so only type 2 lists produce this callback.
            binding.tvViewAll.setOnClickListener {
                adapterActions.onViewPreviousResultsClicked(it, data[adapterPosition])
            }
        }
    }

    interface AdapterActionListener {
        fun onViewPreviousResultsClicked(view: View, item: LabResultDetailsItem)
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }
}
