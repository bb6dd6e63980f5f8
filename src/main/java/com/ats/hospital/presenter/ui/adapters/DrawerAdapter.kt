package com.ats.hospital.presenter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.databinding.AdapterSidemenuBinding
import com.ats.hospital.presenter.models.SideMenuItem

/**
 * The side menu entries of the drawer: icon and title per row. A tap is handed to the host,
 * which opens the entry's screen by its type.
 */
class DrawerAdapter(val ctx: Context, val list: ArrayList<SideMenuItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setAdapterActions before a row is tapped.
     */
    private lateinit var adapterActions: AdapterActionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            AdapterSidemenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (holder as ItemViewHolder).binding.tvName.text = item.title
        holder.binding.ivIcon.setImageResource(item.icon)
    }

    override fun getItemCount(): Int = list.size

    inner class ItemViewHolder(val binding: AdapterSidemenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                adapterActions.onGuestItemClicked(it, list[adapterPosition])
            }
        }
    }

    fun setAdapterActions(adapterActions: AdapterActionListener) {
        this.adapterActions = adapterActions
    }

    interface AdapterActionListener {
        fun onGuestItemClicked(view: View, sideMenuItem: SideMenuItem)
    }
}
