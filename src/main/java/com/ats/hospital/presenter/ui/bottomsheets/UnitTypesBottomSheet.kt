/*
 * Builds a fixed list from every UnitTypes constant in declaration order and shows it through a
 * private inner adapter, ticking the constant passed in the arguments. A row tap goes from the
 * view holder to onUnitSelected, which reports the position and its constant to the listener from
 * setDialogAction and then dismisses. Because the list mirrors UnitTypes.values(), each position
 * equals the constant's ordinal.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterUnitTypeBinding
import com.ats.hospital.databinding.BottomSheetUnitTypesBinding
import com.ats.hospital.presenter.models.UnitTypes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the doctor choose whose patients the dashboard lists (all units, speciality units, main
 * consultants, members); the choice is handed back through IDialogActions and the sheet closes.
 * Argument KEY_SELECTED_FILTER_UNIT_TYPE, when given, is ticked.
 */
class UnitTypesBottomSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = UnitTypesBottomSheet().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomSheetUnitTypesBinding
    private var iDialogActions: IDialogActions? = null
    /**
     * Shared by the adapter and onUnitSelected, so a row position and the reported item always
     * index the same list.
     */
    private val unitTypes = UnitTypes.values().toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetUnitTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle, a missing key, or a value of another type gives null, and then no row
        // is ticked.
        val selected = arguments?.getSerializable("KEY_SELECTED_FILTER_UNIT_TYPE") as? UnitTypes
        binding.ivClose.setOnClickListener { dismiss() }
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recList.adapter = UnitTypesAdapter(selected)
    }

    private fun onUnitSelected(position: Int) {
        iDialogActions?.onUnitSelected(position, unitTypes[position])
        dismiss()
    }

    /**
     * This is an exhaustive when over the enum, so adding a UnitTypes constant does not compile
     * until it gets a label here.
     */
    private fun unitTypeName(item: UnitTypes): Int = when (item) {
        UnitTypes.ALL -> R.string.unit_type_all
        UnitTypes.SPECIALITY -> R.string.unit_type_speciality_units
        UnitTypes.UNIT_MAIN -> R.string.unit_type_main_consultants
        UnitTypes.UNIT_MEMBERS -> R.string.unit_type_members
    }

    fun setDialogAction(iDialogActions: IDialogActions) {
        this.iDialogActions = iDialogActions
    }

    interface IDialogActions {
        fun onUnitSelected(position: Int, item: UnitTypes)
    }

    /**
     * One row per unit type, the selected one ticked.
     */
    private inner class UnitTypesAdapter(private val selected: UnitTypes?) :
        RecyclerView.Adapter<UnitTypesAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
            AdapterUnitTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = unitTypes[position]
            holder.binding.tvName.setText(unitTypeName(item))
            // INVISIBLE rather than GONE keeps the tick's space in the row layout whether or not
            // the row is ticked.
            holder.binding.ivTick.visibility = if (item == selected) View.VISIBLE else View.INVISIBLE
        }

        override fun getItemCount(): Int = unitTypes.size

        inner class ItemViewHolder(val binding: AdapterUnitTypeBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // adapterPosition is read at click time rather than at bind time. The listener can
                // therefore be set once per holder and still report the right row after the holder
                // is rebound.
                binding.root.setOnClickListener { onUnitSelected(adapterPosition) }
            }
        }
    }
}
