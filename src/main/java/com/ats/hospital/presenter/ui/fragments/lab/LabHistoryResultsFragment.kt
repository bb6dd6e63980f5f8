/*
 * Shows the earlier results of one lab test for a patient. onViewCreated reads the timeline item,
 * the lab result and, when isComesFromDoctor is true, the doctor's patient from the arguments.
 * initUI then sets up the host activity and the list and calls getData. getData picks the patient
 * id, builds a LiveData through the private getLabPreviousHistory extension and observes it with
 * the view lifecycle. Each status becomes a uiState for the shared loading, empty and error
 * layouts.
 */
package com.ats.hospital.presenter.ui.fragments.lab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentLabHistoryBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientServices.LabPrevHistoryItem
import com.ats.hospital.domain.model.patientServices.LabPrevHistoryRequest
import com.ats.hospital.domain.model.patientServices.LabResultDetailsItem
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.LabHistoryAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.emitApiResponse
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The earlier results of one lab test ("previous results"). Opened from LabDetailsFragment with
 * its own arguments: KEY_TIMELINE_ITEM, KEY_LAB_RESULT_DETAILS and, from the doctor screen,
 * KEY_DR_PATIENT. The host is SharedActivity, or DoctorDetailsActivity for a doctor.
 */
@AndroidEntryPoint(BaseFragment::class)
class LabHistoryResultsFragment : Hilt_LabHistoryResultsFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    lateinit var binding: FragmentLabHistoryBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Lazily created on first use in onCreateView; the factory gets this fragment in both trailing
     * arguments.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Both are set from the arguments in onViewCreated. getData sends COMPANYID from timelineItem
     * and TESTCODE from labResult.
     */
    lateinit var timelineItem: TimelineItem
    lateinit var labResult: LabResultDetailsItem
    /**
     * Set only when isComesFromDoctor is true; while it is null, getData uses the selected account
     * instead.
     */
    private var patientInfo: DrdPatient? = null

    lateinit var adapter: LabHistoryAdapter
    /**
     * Shared with the adapter and refilled in place.
     */
    private val data = arrayListOf<LabPrevHistoryItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lab_history, container, false)
        // Every state layout reads the same uiState, so the setUiState calls in getData decide
        // what is visible.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@LabHistoryResultsFragment.viewModel.uiState
            serverError.uiStateServerError = this@LabHistoryResultsFragment.viewModel.uiState
            serverError.error = this@LabHistoryResultsFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@LabHistoryResultsFragment.viewModel
            noInternet.noInternetConnection = this@LabHistoryResultsFragment.viewModel.uiState
            noInternet.emptyLayout = this@LabHistoryResultsFragment.viewModel
            lytEmpty.uiEmptyList = this@LabHistoryResultsFragment.viewModel.uiState
            lytEmpty.empty = this@LabHistoryResultsFragment.viewModel.emptyErrorHint
        }
        // Lets the retry layouts, bound to the view model, reach this fragment's retry methods.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each as cast throws if its entry is missing or of another type. The opener must supply
        // both keys, and KEY_DR_PATIENT as well when isComesFromDoctor is true.
        timelineItem = requireArguments().getSerializable("KEY_TIMELINE_ITEM") as TimelineItem
        labResult = requireArguments().getSerializable("KEY_LAB_RESULT_DETAILS") as LabResultDetailsItem
        if (isComesFromDoctor) {
            patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient
        }
        initUI()
    }

    private fun initUI() {
        // The host is cast according to the same isComesFromDoctor flag. The doctor case must run
        // in DoctorDetailsActivity and the other case in SharedActivity, or the cast throws. The
        // back button gets a listener that calls that host's onBackPressed.
        if (!isComesFromDoctor) {
            (activity as SharedActivity).setTitle(getString(R.string.fragment_lab_history_title))
            (activity as SharedActivity).getBackButton().setOnClickListener { (activity as SharedActivity).onBackPressed() }
        } else {
            (activity as DoctorDetailsActivity).setTitle(getString(R.string.fragment_lab_history_title))
            (activity as DoctorDetailsActivity).getBackButton().setOnClickListener {
                (activity as DoctorDetailsActivity).onBackPressed()
            }
        }

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = LabHistoryAdapter(requireContext(), data)
        binding.recList.adapter = adapter

        getData()
    }

    /**
     * Without a network no request is sent. Each call builds and observes a fresh LiveData from
     * getLabPreviousHistory.
     */
    fun getData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // From the doctor screen the patient comes with the arguments; otherwise it is the
        // selected account.
        val patientId = patientInfo?.patientId?.toLong()
            ?: DataHelper.getSelectedPatientAccount()?.patientId!!
        // Example: a doctor's patient with patientId 42 is sent as 42L. With no patientInfo, the
        // selected account's id is used, and the !! throws if no account is selected.
        viewModel.getLabPreviousHistory(timelineItem, labResult.TESTCODE, patientId)
            .observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        data.clear()
                    }
                    // Example: four earlier results replace the rows and are animated in. A null
                    // or empty list shows the empty layout with empty_data_list instead.
                    Status.SUCCESS -> {
                        val list = resource.data
                        if (list.isNullOrEmpty()) {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value =
                                EmptyListModel(getString(R.string.empty_data_list))
                        } else {
                            viewModel.setUiState(UIState.SUCCESS)
                            data.clear()
                            data.addAll(list)
                            adapter.notifyDataSetChanged()
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                        }
                    }
                    // Both failure kinds show the server-error layout. Other statuses, such as
                    // NONE or NETWORK_ERROR, leave the screen as it is.
                    Status.FAILURE, Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                    else -> {}
                }
            })
    }

    override fun onNoInternetRetryClicked() {
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    /**
     * The validation callbacks are not used here, so both are empty.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * The earlier results of one test (getLabResultPreviousHistory). DashboardVM has no member for this
 * call, so it is made here through the view model's repository, the way its own calls are made.
 */
private fun DashboardVM.getLabPreviousHistory(
    timelineItem: TimelineItem,
    testCode: String?,
    patientId: Long
): LiveData<Resource<ArrayList<LabPrevHistoryItem>>> = liveData(Dispatchers.IO) {
    // The company comes from the timeline item rather than the selected account. The language is
    // read from LanguageUtils when the block runs.
    val request = LabPrevHistoryRequest(
        companyId = timelineItem.COMPANYID,
        languageId = LanguageUtils.getLanguageId(),
        patientId = patientId,
        testCode = testCode
    )
    // The block runs on Dispatchers.IO once the LiveData is observed, so the repository call stays
    // off the main thread. Its outcome is emitted through emitApiResponse with the view model's
    // context.
    emitApiResponse(context) { repo.getLabResultPreviousHistory(request) }
}
