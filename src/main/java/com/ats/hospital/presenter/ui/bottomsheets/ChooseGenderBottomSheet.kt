/*
 * Shows two gender cards and a close button. Tapping a card reads that card's string resource and
 * passes it to the listener set with setBottomSheetActions, then closes the sheet. The value
 * handed back is display text resolved for the current locale, not a fixed code.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetChooseGenderBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets a guest choose male or female; the chosen gender's text is handed back through
 * BottomSheetAction and the sheet closes.
 */
class ChooseGenderBottomSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = ChooseGenderBottomSheet().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomSheetChooseGenderBinding
    /**
     * Held only in this field. When it is not set, choosing a gender just closes the sheet.
     */
    private var actions: BottomSheetAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetChooseGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.cardMale.setOnClickListener {
            select(getString(R.string.bottom_sheet_choose_gender_male))
        }
        binding.cardFemale.setOnClickListener {
            select(getString(R.string.bottom_sheet_choose_gender_female))
        }
    }

    /**
     * The listener is notified before the sheet is dismissed. The close icon dismisses without
     * calling the listener at all.
     */
    private fun select(gender: String) {
        actions?.onGenderSelected(gender)
        dismiss()
    }

    fun setBottomSheetActions(actions: BottomSheetAction) {
        this.actions = actions
    }

    interface BottomSheetAction {
        fun onGenderSelected(gender: String)
    }
}
