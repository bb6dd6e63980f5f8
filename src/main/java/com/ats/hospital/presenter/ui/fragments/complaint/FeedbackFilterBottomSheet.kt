/*
 * A bottom sheet for narrowing a complaint list by complaint number, one status chip and a date,
 * which hands the three values to a caller-supplied callback. On view creation it requests
 * statuses from ComplaintVM and collects the resulting flow with FeedbackStatusCollector. The chip
 * listener keeps the checked flags in data and the value of selectedStatus in step with the chips.
 * The date comes from a child DateFilterBottomSheet. setBottomSheetActions must be called before
 * the filter button is pressed, because actions is lateinit and would throw otherwise.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomsheetFeedbackFilterV2Binding
import com.ats.hospital.domain.model.complaint.StatusItem
import com.ats.hospital.presenter.ui.custom.chipcloud.ChipListener
import com.ats.hospital.presenter.ui.custom.chipcloud.FlowLayout
import com.ats.hospital.presenter.ui.dialogs.DateFilterBottomSheet
import com.ats.hospital.presenter.viewmodels.ComplaintVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class FeedbackFilterBottomSheet : Hilt_FeedbackFilterBottomSheet(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory

    lateinit var actions: BottomSheetActions

    /**
     * The factory is built from the injected factory, with this fragment passed as both remaining
     * arguments.
     */
    val viewModel: ComplaintVM by viewModels {
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    lateinit var binding: BottomsheetFeedbackFilterV2Binding

    /**
     * Holds the status item of the last selected chip, or null when nothing is selected.
     */
    private var selectedStatus: StatusItem? = null
    /**
     * The chip listener indexes this list by chip position, so its entries must be in the same
     * order as the chips shown.
     */
    var data: ArrayList<StatusItem> = ArrayList()

    private var selectedDate: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_feedback_filter_v2,
            container,
            false
        )
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // English lays the chips out from the left; any other language lays them out from the
        // right, matching the reading direction.
        binding.chipCloud.setGravity(
            if (LanguageUtils.isEng())
                FlowLayout.Gravity.LEFT else FlowLayout.Gravity.RIGHT
        )

        (getFeedbackStatuses())

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnFilter.setOnClickListener {
            filterData()
        }

        binding.lytDate.setOnClickListener {
            openDatePicker()
        }

        binding.chipCloud.setChipListener(object : ChipListener {

            override fun chipSelected(index: Int, data: Any?) {
                this@FeedbackFilterBottomSheet.data[index].checked = true
                selectedStatus = this@FeedbackFilterBottomSheet.data[index]

            }

            override fun chipRemoved(index: Int, data: Any?) {}

            override fun chipDeselected(index: Int, data: Any?) {
                this@FeedbackFilterBottomSheet.data[index].checked = false
                // The selection is cleared only when the deselected chip is the current one,
                // compared by identity, so deselecting any other chip keeps the selection.
                if (selectedStatus === this@FeedbackFilterBottomSheet.data[index]) selectedStatus = null

            }
        })
    }

    private fun filterData() {

        selectedStatus?.let {
            // A lookupId of "-1" is treated as no status filter, so the callback receives null.
            if (it.lookupId == "-1") selectedStatus = null
        }
        // The complaint number is passed as raw text and can be empty; the date stays null unless
        // one was picked.
        actions.onFilterButtonClicked(
            binding.edtComplaintNo.text.toString(),
            selectedStatus,
            selectedDate
        )
        dismiss()
    }

    fun setBottomSheetActions(actions: BottomSheetActions) {
        this.actions = actions
    }

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle): FeedbackFilterBottomSheet {
            val fragment = FeedbackFilterBottomSheet()
            fragment.arguments = bundle
            return fragment
        }

    }


    // get feedback statuses from Api
    fun getFeedbackStatuses() {
        // With no network the sheet shows an error and no statuses are requested, so no chips come
        // from this call.
        if (NetworkUtils.isNetworkAvailable()) {
            lifecycleScope.launch {
                // The !! throws if there is no selected patient account or its companyId is null.
                viewModel.getFeedbackStatusList(
                    168,
                    DataHelper.getSelectedPatientAccount()?.companyId!!
                ).collect(FeedbackStatusCollector(this@FeedbackFilterBottomSheet))
            }
        } else {
            MessageHelper.showErrorMessage(
                requireContext(), getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * These callbacks are empty, so success, failure and retry events from the view model have no
     * visible effect here.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onServerErrorRetryClicked() {}

    override fun onNoInternetRetryClicked() {}

    /**
     * Receives the typed complaint number, the chosen status or null, and the date as
     * day-month-year or null.
     */
    interface BottomSheetActions {
        fun onFilterButtonClicked(complaintNo: String?, selectedItem: StatusItem?, date: String?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openDatePicker() {

        childFragmentManager.let { manager ->
            DateFilterBottomSheet.newInstance(Bundle()).apply {
                // The month is zero-padded but the day is not: day 5 of month 3 shows "5 / 03 /
                // year" and is stored as "5-03-year".
                newDateResult = {
                    var monthString = it.monthValue.toString()
                    if (monthString.length == 1)
                        monthString = "0${monthString}"
                    val date = "${it.dayOfMonth.toString()} / ${monthString} / ${it.year}"
                    binding.tvDate.text = date
                    this@FeedbackFilterBottomSheet.selectedDate = "${it.dayOfMonth.toString()}-${monthString}-${it.year}"
                    binding.tvDate.isEnabled = true
                    binding.tvDate.alpha = 1f
                }
                try {
                    // The picker is shown only while the activity is alive. Any exception from
                    // showing it is caught and ignored, so the picker simply does not appear.
                    if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                        show(manager, "1")
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

}
