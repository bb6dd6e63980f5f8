package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.databinding.BottomsheetFeedbackComplaintTypesBinding
import com.ats.hospital.domain.model.complaint.LookupItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * What a complaint is about (one of the patient's visits, the services...): the complaint lookup group 167. The chosen one goes to
 * BottomSheetAction.onComplaintTypeSelected.
 */
@AndroidEntryPoint(LookupTypesBottomSheet::class)
class ComplainTypesBottomSheet : Hilt_ComplainTypesBottomSheet() {

    companion object {
        /**
         * The lookup group of these values in the complaint lookups (168 is the statuses').
         */
        const val COMPLAINT_TYPES_LOOKUP = 167

        @JvmStatic
        fun newInstance(bundle: Bundle) = ComplainTypesBottomSheet().apply {
            arguments = bundle
        }
    }

    override val lookupType = COMPLAINT_TYPES_LOOKUP
    private var actions: BottomSheetAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomsheetFeedbackComplaintTypesBinding.inflate(inflater, container, false).root

    override fun onTypeSelected(item: LookupItem) {
        actions?.onComplaintTypeSelected(item)
    }

    fun setBottomSheetAction(actions: BottomSheetAction) {
        this.actions = actions
    }

    interface BottomSheetAction {
        fun onComplaintTypeSelected(item: LookupItem)
    }
}
