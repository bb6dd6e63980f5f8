/*
 * Chains the facility lookup, the clinic list and the creation of the encounter for a walk-in tele
 * check-in. getFacilities replaces companyId with the server's starting facility, draws one chip
 * per facility, then calls getClinics; a chip tap changes companyId and calls getClinics on its
 * own. companyId is the state these steps share: the clinics, the encounter, the cancellation and
 * the bundle for the questions all use the facility chosen last. Tapping a clinic creates the
 * encounter and opens QuestionsBottomSheet only if that succeeds, with the clinic and doctor added
 * to the shared bundle. Back cancels the encounter through cancelEncounter.
 */
package com.ats.hospital.presenter.ui.fragments.check_in

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentTeleClinicsBinding
import com.ats.hospital.domain.model.appointment.GetCompaniesRequest
import com.ats.hospital.domain.model.appointment.GetMeetingClinicsRequest
import com.ats.hospital.domain.model.appointment.GetMeetingClinicsResponse
import com.ats.hospital.domain.model.appointment.InitialCompanyIdRequest
import com.ats.hospital.domain.model.appointment.TeleClinic
import com.ats.hospital.domain.model.appointment.TeleCompanyItem
import com.ats.hospital.domain.model.appointment.TeleMultiFacilitiesRequest
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.IBackPressedListener
import com.ats.hospital.presenter.ui.adapters.TeleClinicAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.CheckinVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.emitApiResponse
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

/**
 * Walk-in tele-consultation, after the OTP: the patient picks the facility (where the
 * hospital has several, the patient's own first) and the clinic; the meeting
 * encounter is created with that clinic and its doctor, and the health questions follow
 * (QuestionsBottomSheet, which goes on to InsuranceFragment). Hosted by CheckInActivity with the
 * check-in bundle (KEY_SELECTED_CHECK_IN_MODE, KEY_MEETING_ID, KEY_SELECTED_TELE_COMPANY).
 */
@AndroidEntryPoint(BaseFragment::class)
class TeleClinicFragment : Hilt_TeleClinicFragment(), TeleClinicAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks, IBackPressedListener {

    lateinit var binding: FragmentTeleClinicsBinding

    @Inject
    lateinit var viewModelAssistedFactory: CheckinVM.Factory

    val viewModel: CheckinVM by viewModels {
        CheckinVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var selectedCheckinMode: CheckinModes
    lateinit var meetingId: String
    /**
     * Starts as the company from the bundle, then is overwritten by the starting facility and
     * afterwards by chip taps.
     */
    private var companyId = 0

    lateinit var adapter: TeleClinicAdapter
    /**
     * Clinics of the current companyId, refilled in place on each successful load.
     */
    private val data = arrayListOf<TeleClinic>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tele_clinics, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@TeleClinicFragment.viewModel.uiState
            serverError.uiStateServerError = this@TeleClinicFragment.viewModel.uiState
            serverError.error = this@TeleClinicFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@TeleClinicFragment.viewModel
            noInternet.noInternetConnection = this@TeleClinicFragment.viewModel.uiState
            noInternet.emptyLayout = this@TeleClinicFragment.viewModel
            lytEmpty.uiEmptyList = this@TeleClinicFragment.viewModel.uiState
            lytEmpty.empty = this@TeleClinicFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedCheckinMode =
            requireArguments().getSerializable("KEY_SELECTED_CHECK_IN_MODE") as CheckinModes
        meetingId = requireArguments().getString("KEY_MEETING_ID").toString()
        // getInt gives 0 when the key is absent; getFacilities can still replace it.
        companyId = requireArguments().getInt("KEY_SELECTED_TELE_COMPANY")

        (mActivity as CheckInActivity).apply {
            setTitle(getString(R.string.fragment_tele_clinics_title))
            setIBPressedListener(this@TeleClinicFragment)
            // Like hardware back, the toolbar button cancels the meeting before closing.
            getBackButton().setOnClickListener { cancelEncounter() }
        }

        // Two clinics per row.
        binding.recList.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = TeleClinicAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)

        getFacilities()
    }

    private fun getFacilities() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        viewModel.getFacilities(selectedCheckinMode.value).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    // A null starting facility keeps the current companyId; the chips are drawn
                    // after the update so the right one starts checked, and only then are the
                    // clinics loaded.
                    it.data?.first?.let { id -> companyId = id }
                    showCompanies(it.data?.second.orEmpty())
                    getClinics()
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(it.message ?: "")
                }
                else -> {}
            }
        }
    }

    private fun showCompanies(companies: List<TeleCompanyItem>) {
        // Old chips are removed first, because a retry draws them all again.
        binding.chipGroupCompanies.removeAllViews()
        // Shown only with two or more facilities; with a single facility, or none, there is
        // nothing to choose, so the group is hidden.
        binding.chipGroupCompanies.visibility = if (companies.size > 1) View.VISIBLE else View.GONE
        companies.forEach { company ->
            binding.chipGroupCompanies.addView(Chip(requireContext()).apply {
                text = company.companyName
                isCheckable = true
                // Checked when it is the facility currently held in companyId.
                isChecked = company.companyId == companyId
                setOnClickListener {
                    // A facility without an id keeps the current one, and the clinics are reloaded
                    // either way.
                    companyId = company.companyId ?: companyId
                    getClinics()
                }
            })
        }
    }

    fun getClinics() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Sent with the mode and the facility currently held in companyId.
        viewModel.getMeetingClinics(selectedCheckinMode.value, companyId).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    data.clear()
                    // An answer without a clinics list shows the empty layout, using the generic
                    // text rather than a server message.
                    it.data?.clinics?.let { clinics -> data.addAll(clinics) }
                    adapter.notifyDataSetChanged()
                    if (data.isEmpty()) {
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                    } else {
                        viewModel.setUiState(UIState.SUCCESS)
                    }
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(it.message ?: "")
                }
                else -> {}
            }
        }
    }

    override fun onClinicClicked(view: View, position: Int, item: TeleClinic) {
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // The encounter is created for the tapped clinic's doctor and number, on the current
        // facility and with the meeting id from the bundle.
        viewModel.createMeetingEncounter(
            selectedCheckinMode.value, item.doctorId, item.clinicNo, meetingId, companyId
        ).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    // The questions and the insurance step read the clinic and doctor from here.
                    val bundle = requireArguments()
                    // The clinic number is stored as text, like the first steps store it, and
                    // InsuranceFragment parses it back; for example, clinic 7 goes as "7" and
                    // comes back as 7.
                    bundle.putInt("KEY_SELECTED_TELE_COMPANY", companyId)
                    bundle.putString("KEY_SELECTED_TELE_CLINIC_NO", item.clinicNo.toString())
                    bundle.putString("KEY_SELECTED_TELE_CLINIC_NAME", item.clinicName)
                    bundle.putLong("KEY_SELECTED_DOCTOR", item.doctorId)
                    // The sheet is a child of this fragment and is given the extended bundle.
                    QuestionsBottomSheet.newInstance(bundle).also { sheet ->
                        sheet.show(childFragmentManager, sheet.tag)
                    }
                }
                Status.FAILURE, Status.ERROR -> {
                    // SUCCESS keeps the clinic list on screen; the failure is shown only as a
                    // message, and the user can tap a clinic again.
                    viewModel.setUiState(UIState.SUCCESS)
                    MessageHelper.showErrorMessage(
                        requireContext(), it.message ?: getString(R.string.something_went_wrong)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Leaving drops the meeting on the server, then closes the check-in.
     */
    private fun cancelEncounter() {
        // Offline, the activity closes at once, without any cancel request.
        if (!NetworkUtils.isNetworkAvailable()) {
            mActivity.finish()
            return
        }
        viewModel.cancelMeetingEncounter(selectedCheckinMode.value, meetingId, companyId)
            .observe(viewLifecycleOwner) {
                // SUCCESS, FAILURE and ERROR all close the activity, so a failed cancellation
                // still ends the check-in; NONE is ignored.
                when (it.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    Status.NONE -> {}
                    else -> mActivity.finish()
                }
            }
    }

    override fun onBackPressed(activity: Activity) {
        cancelEncounter()
    }

    /**
     * Retry starts again from the facilities, so companyId goes back to the server's starting
     * facility whenever the server sends one.
     */
    override fun onNoInternetRetryClicked() {
        getFacilities()
    }

    override fun onServerErrorRetryClicked() {
        getFacilities()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * The clinics of a company open for tele-consultation (getTeleMeetingClinicsApt). CheckinVM has no
 * member for this call, so it is made here through the view model's repository, the way its own
 * calls are made.
 */
private fun CheckinVM.getMeetingClinics(mode: Int, companyId: Int): LiveData<Resource<GetMeetingClinicsResponse>> =
    liveData(Dispatchers.IO) {
        // Requires a selected patient account; without one, the !! throws NullPointerException.
        val request = GetMeetingClinicsRequest(
            languageId = LanguageUtils.getLanguageId(),
            mode = mode,
            companyNo = companyId,
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
        )
        emitApiResponse(context) { repo.getTeleMeetingClinicsApt(request) }
    }

/**
 * The facility the patient starts from (getInitialCompanyIdApt) and, where the hospital has several
 * (getTeleMultiFacilitiesApt), the facilities to choose from (getTeleMeetingCompaniesApt).
 */
private fun CheckinVM.getFacilities(mode: Int): LiveData<Resource<Pair<Int?, List<TeleCompanyItem>>>> =
    liveData(Dispatchers.IO) {
        // Read once before the calls; throws NullPointerException when no patient account is
        // selected.
        val patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
        val languageId = LanguageUtils.getLanguageId()
        // The three calls run one after another in a single block, so the LiveData reports one
        // combined result rather than one per call.
        emitApiResponse(context) {
            val initialResponse = repo.getInitialCompanyIdApt(InitialCompanyIdRequest(languageId, mode, patientId))
            // A failed first call is passed on as an error with its own body and raw response, so
            // the observer sees a failure and the later calls are skipped.
            if (!initialResponse.isSuccessful) return@emitApiResponse Response.error<Pair<Int?, List<TeleCompanyItem>>>(initialResponse.errorBody()!!, initialResponse.raw())
            // A missing body or id gives null, and the fragment then keeps its current company.
            val initial = initialResponse.body()?.companyId
            val multiResponse = repo.getTeleMultiFacilitiesApt(TeleMultiFacilitiesRequest(languageId, mode, patientId))
            if (!multiResponse.isSuccessful) return@emitApiResponse Response.error<Pair<Int?, List<TeleCompanyItem>>>(multiResponse.errorBody()!!, multiResponse.raw())
            // Only a resultValue of 1 means several facilities; any other value, or a missing
            // body, skips the companies call.
            val multi = multiResponse.body()?.resultValue == 1
            // A failure or an empty body in the companies call yields an empty list, not an error,
            // and the fragment then hides the chips.
            val companies = if (multi) repo.getTeleMeetingCompaniesApt(GetCompaniesRequest(languageId, mode)).body().orEmpty() else emptyList()
            // A pair of the starting facility and the choices, which getFacilities in the fragment
            // reads as first and second.
            Response.success(initial to companies)
        }
    }
