/*
 * Shows a list of CompanyItem rows, each with its name, a tick when selected and a divider line
 * under every row but the last. A tap on a row goes to the listener given to setAdapterActions,
 * along with the view, position and item. Tapping does not change the selection by itself. The
 * selection changes only when selectItem is called. setAdapterActions must be called before the
 * first tap, because adapterActions is lateinit and reading it unset throws.
 */
package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterCompanySelectionBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem

class CompanyAdapter(
    val ctx: Context,
    val data: ArrayList<CompanyItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var animate = false
    private lateinit var adapterActions: CompanyAdapter.AdapterActionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_company_selection,
            parent,
            false
        )

        // The cast holds because the layout inflated just above is adapter_company_selection.
        return ItemViewHolder(binding = binder as AdapterCompanySelectionBinding)
    }
    inner class ItemViewHolder(val binding: AdapterCompanySelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or the list is
                // rebuilt, so taps in that window are dropped instead of indexing data with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) adapterActions.onCompanySelected(it,position,data[position])
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).binding.name.text=data[position].lookupName
        // Both branches of each check set visibility, because recycled holders keep whatever the
        // previous row left.
        if(data[position].selected)
            holder.binding.ivTick.visibility= View.VISIBLE
        else
            holder.binding.ivTick.visibility= View.INVISIBLE

        // Only the last row hides its divider. With 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if(position==data.size-1)
            holder.binding.ivLine.visibility=View.INVISIBLE
        else
            holder.binding.ivLine.visibility=View.VISIBLE
    }

    override fun getItemCount() = data.size

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onCompanySelected(view: View, position: Int, item: CompanyItem)
    }

    /**
     * Clears the flag on every item and sets it on one, so at most one item is selected. The
     * position must be within 0 until data.size. Otherwise the flags are already cleared when the
     * index throws.
     */
    fun selectItem(position: Int){
        for (item in data){
            item.selected = false
        }
        data[position].selected = true
        notifyDataSetChanged()
    }

    /**
     * Fades the view from full to 0.3 alpha over 450 ms. Three repeats in REVERSE mode give four
     * passes (out, in, out, in), about 1800 ms in total, ending at full opacity.
     */
    fun animate(view: View) {
        val animation: Animation = AlphaAnimation(1f, 0.3f)
        animation.duration = 450
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = 3
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }
}
