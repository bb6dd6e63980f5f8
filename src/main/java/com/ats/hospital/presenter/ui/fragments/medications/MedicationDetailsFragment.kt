/*
 * Shows one prescription and fetches its medicines. The TimelineItem passed in the arguments fills
 * the header card at once. getData then asks the server for the medicines through the private
 * DashboardVM extension at the end of the file, and fills the list that the adapter shares. Every
 * screen state (loading, empty, server error, no internet) is a value of the view model's uiState,
 * which the included layouts bound in onCreateView read, and their retry actions come back here
 * and run getData again. The argument must be read before initUI, because initUI reads
 * timelineItem.
 */
package com.ats.hospital.presenter.ui.fragments.medications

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
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentMedicationDetailsBinding
import com.ats.hospital.domain.model.patientServices.MedicationDetailsItem
import com.ats.hospital.domain.model.patientServices.MedicationDetailsRequest
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.MedicationDetailsAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.emitApiResponse
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * One prescription: its name, doctor and date, and the medicines it holds with dose,
 * quantity and pharmacy status. Opened from MedicationListFragment with KEY_TIMELINE_ITEM.
 */
@AndroidEntryPoint(BaseFragment::class)
class MedicationDetailsFragment : Hilt_MedicationDetailsFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    lateinit var binding: FragmentMedicationDetailsBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Created lazily through the injected assisted factory on first access, which happens in
     * onCreateView.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var timelineItem: TimelineItem
    lateinit var adapter: MedicationDetailsAdapter
    /**
     * This is the same list object the adapter receives in initUI; getData edits it in place and
     * notifies the adapter, so the reference must never be replaced.
     */
    private val data = arrayListOf<MedicationDetailsItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_medication_details, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // The loading, server-error, no-internet and empty layouts all read this one uiState,
            // so setUiState in getData is what switches between them; the lifecycle owner set
            // above lets the bindings observe it.
            lytLoading.loading = this@MedicationDetailsFragment.viewModel.uiState
            serverError.uiStateServerError = this@MedicationDetailsFragment.viewModel.uiState
            serverError.error = this@MedicationDetailsFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@MedicationDetailsFragment.viewModel
            noInternet.noInternetConnection = this@MedicationDetailsFragment.viewModel.uiState
            noInternet.emptyLayout = this@MedicationDetailsFragment.viewModel
            lytEmpty.uiEmptyList = this@MedicationDetailsFragment.viewModel.uiState
            lytEmpty.empty = this@MedicationDetailsFragment.viewModel.emptyErrorHint
        }
        // Registers this fragment so the retry actions of the error layouts reach
        // onNoInternetRetryClicked and onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list screen puts the tapped row under this key; without arguments requireArguments
        // throws, and a value of another type fails the cast.
        timelineItem = requireArguments().getSerializable("KEY_TIMELINE_ITEM") as TimelineItem
        initUI()
    }

    private fun initUI() {
        (activity as SharedActivity).setTitle(getString(R.string.fragment_medication_details_title))
        (activity as SharedActivity).showBackButton(true)

        // The header card shows the prescription; the medicines follow in the list below it.
        binding.tvName.text = timelineItem.getSERVICENAME()?.trim()
        // A missing doctor shows as a dash, while a missing service name leaves the text empty.
        binding.tvDoctor.text = timelineItem.getDOCTORNAME()?.trim() ?: "-"
        // The layout's dose, frequency and duration views are reused here to show the date, the
        // clinic and the status.
        binding.tvDoseLabel.text = getString(R.string.fragment_medication_details_date)
        // Reformats the service date from day-month-year with dashes into the long form, with the
        // weekday name, the day without a leading zero, the short month and the year.
        binding.tvDose.text = DateUtils.changeDateFormatWithLocale(
            timelineItem.getSERVICEDATE(), "dd-MM-yyyy", "EEEE d MMM yyyy"
        )
        binding.tvFrequencyLabel.text = getString(R.string.fragment_medication_details_clinic)
        binding.tvFrequency.text = timelineItem.getSECTIONNAME().trim()
        binding.tvDurationLabel.text = getString(R.string.fragment_medication_details_status)
        binding.tvDuration.text = timelineItem.STATUSNAME

        // With nested scrolling off, the list does not scroll on its own inside an enclosing
        // scrolling parent, so the header and the list move together.
        binding.recList.layoutManager = LinearLayoutManager(requireContext())
        binding.recList.isNestedScrollingEnabled = false
        adapter = MedicationDetailsAdapter(requireContext(), data)
        binding.recList.adapter = adapter

        // getData runs only after the adapter exists, because its success branch notifies the
        // adapter.
        getData()
    }

    fun getData() {
        // Without a network no request is made; the no-internet layout shows, and its retry calls
        // getData again.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // A selected patient account is required, since patientId uses !!. Each call builds a new
        // LiveData and a new observer bound to the view lifecycle.
        viewModel.getMedicationDetails(timelineItem, DataHelper.getSelectedPatientAccount()?.patientId!!)
            .observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    Status.SUCCESS -> {
                        // The list is replaced rather than appended, so a retry or a repeated
                        // success never shows a medicine twice; a null payload leaves the list
                        // empty.
                        data.clear()
                        resource.data?.let { data.addAll(it) }
                        adapter.notifyDataSetChanged()
                        // Example: a prescription with no medicines gives an empty list, so the
                        // empty layout shows with the generic empty-list text instead of a blank
                        // card list.
                        if (data.isEmpty()) {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value =
                                EmptyListModel(getString(R.string.empty_data_list))
                        } else {
                            viewModel.setUiState(UIState.SUCCESS)
                        }
                    }
                    Status.FAILURE, Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // A failure without a message still switches to the server error, with an
                        // empty hint.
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

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * The medicines of one prescription (getMedicationDetails). DashboardVM has no member for this
 * call, so it is made here through the view model's repository, the way its own calls are made.
 */
private fun DashboardVM.getMedicationDetails(
    timelineItem: TimelineItem,
    patientId: Long
): LiveData<Resource<ArrayList<MedicationDetailsItem>>> = liveData(Dispatchers.IO) {
    // The prescription is identified by the timeline item's company and serviceItemNo, together
    // with the app's current language and the given patient.
    val request = MedicationDetailsRequest(
        companyId = timelineItem.COMPANYID,
        languageId = LanguageUtils.getLanguageId(),
        patientId = patientId,
        serviceItemNo = timelineItem.serviceItemNo
    )
    // The block runs on Dispatchers.IO once the LiveData gets an active observer; emitApiResponse,
    // given the view model's context, turns the repository call into the Resource values the
    // fragment observes.
    emitApiResponse(context) { repo.getMedicationDetails(request) }
}
