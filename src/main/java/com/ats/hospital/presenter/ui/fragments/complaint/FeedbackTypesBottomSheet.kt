package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ats.hospital.databinding.BottomsheetFeedbackTypesBinding
import com.ats.hospital.domain.model.complaint.LookupItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The kind of feedback (complaint, suggestion, thanks...): the complaint lookup group 166. The chosen one goes to
 * BottomSheetAction.onFeedbackTypeSelected.
 */
@AndroidEntryPoint(LookupTypesBottomSheet::class)
class FeedbackTypesBottomSheet : Hilt_FeedbackTypesBottomSheet() {

    companion object {
        /**
         * The lookup group of these values in the complaint lookups (168 is the statuses').
         */
        const val FEEDBACK_TYPES_LOOKUP = 166

        @JvmStatic
        fun newInstance(bundle: Bundle) = FeedbackTypesBottomSheet().apply {
            arguments = bundle
        }
    }

    override val lookupType = FEEDBACK_TYPES_LOOKUP
    private var actions: BottomSheetAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomsheetFeedbackTypesBinding.inflate(inflater, container, false).root

    override fun onTypeSelected(item: LookupItem) {
        actions?.onFeedbackTypeSelected(item)
    }

    fun setBottomSheetAction(actions: BottomSheetAction) {
        this.actions = actions
    }

    interface BottomSheetAction {
        fun onFeedbackTypeSelected(item: LookupItem)
    }
}
