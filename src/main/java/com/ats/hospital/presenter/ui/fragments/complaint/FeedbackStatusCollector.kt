package com.ats.hospital.presenter.ui.fragments.complaint

import com.ats.hospital.R
import com.ats.hospital.domain.model.complaint.FeedbackStatusResponse
import com.ats.hospital.domain.model.complaint.StatusItem
import com.ats.hospital.utils.MessageHelper
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fills the filter sheet's status chips from the server's complaint statuses, in the order of the
 * sheet's data list (a chip's index is its status's index there). The first chip, "all" (lookupId
 * "-1"), leaves the status out of the filter.
 */
class FeedbackStatusCollector(private val sheet: FeedbackFilterBottomSheet) :
    FlowCollector<Resource<FeedbackStatusResponse?>> {

    override suspend fun emit(value: Resource<FeedbackStatusResponse?>) {
        if (sheet.view == null) return
        when (value.status) {
            Status.SUCCESS -> {
                val statuses = value.data?.result ?: arrayListOf()
                sheet.data.clear()
                if (statuses.none { it.lookupId == "-1" }) {
                    sheet.data.add(StatusItem("-1", sheet.getString(R.string.bottomsheet_feedback_filter_v2_all)))
                }
                sheet.data.addAll(statuses)
                sheet.binding.chipCloud.removeAllChips()
                sheet.data.forEach { sheet.binding.chipCloud.addChip(it.lookupName ?: "", it) }
            }
            Status.LOADING, Status.NONE -> {}
            else -> MessageHelper.showErrorMessage(
                sheet.requireContext(),
                value.message ?: sheet.getString(R.string.something_went_wrong)
            )
        }
    }
}
