/*
 * Shows the clinics of one company in a two-column grid, either as a booking step or as a picker.
 * onViewCreated reads the mode, the picker flag and the optional company. It then calls getClinics
 * directly, or first calls getCompany to choose a company. getCompany calls getClinics once it has
 * a company. getClinics in turn falls back to getCompany while the company is still null, so both
 * retry buttons can simply call getClinics whichever request failed. A tap either sets a fragment
 * result and pops this screen, or copies the arguments forward to the doctors list.
 */
package com.ats.hospital.presenter.ui.fragments.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentRegularClinicsBinding
import com.ats.hospital.domain.model.bookApointment.ClinicItem
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.ClinicAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.RegularBookingVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The clinics of a hospital for a booking mode (KEY_SELECTED_COMPANY, KEY_SELECTED_BOOKING_MODE).
 * In the booking a clinic leads to its doctors (ResourcesListFragment). With
 * KEY_RETURN_TO_PREV_SCREEN the screen is a picker instead (the clinic feedback form): the clinic
 * and its company go back as the fragment result GET_CLINIC (KEY_SELECTED_CLINIC,
 * KEY_SELECTED_COMPANY) and the screen closes; without a company in the arguments, the selected
 * patient's company among those of the booking mode is used.
 */
@AndroidEntryPoint(BaseFragment::class)
class RegularClinicsListFragment : Hilt_RegularClinicsListFragment(), ClinicAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Set in onCreateView and read by every later method.
     */
    lateinit var binding: FragmentRegularClinicsBinding

    @Inject
    lateinit var viewModelAssistedFactory: RegularBookingVM.Factory

    /**
     * Created on first access in onCreateView and kept for this fragment.
     */
    val viewModel: RegularBookingVM by viewModels {
        RegularBookingVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Replaced in onViewCreated; stays MOB_APPS when the argument is missing or 0.
     */
    private var bookingMode = BookingModes.MOB_APPS.value
    /**
     * getBoolean gives false when the key is missing, so the screen acts as a booking step unless
     * it is opened as a picker.
     */
    private var returnToPrevScreen = false
    /**
     * Null until it comes from the arguments or getCompany chooses one; getClinics and
     * onItemClicked both depend on it.
     */
    private var company: CompanyItem? = null
    lateinit var adapter: ClinicAdapter
    /**
     * Shared with the adapter and refilled in place on each successful clinics load.
     */
    private val data = ArrayList<ClinicItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_regular_clinics, container, false)
        // The same four state layouts share the view model's uiState, so one request's status
        // decides which of them shows.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@RegularClinicsListFragment.viewModel.uiState
            serverError.uiStateServerError = this@RegularClinicsListFragment.viewModel.uiState
            serverError.error = this@RegularClinicsListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@RegularClinicsListFragment.viewModel
            noInternet.noInternetConnection = this@RegularClinicsListFragment.viewModel.uiState
            noInternet.emptyLayout = this@RegularClinicsListFragment.viewModel
            lytEmpty.uiEmptyList = this@RegularClinicsListFragment.viewModel.uiState
            lytEmpty.empty = this@RegularClinicsListFragment.viewModel.emptyErrorHint
        }
        // Retry taps on the error layouts come back to the two retry callbacks below.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments, so even the picker must be
        // opened with a Bundle.
        val args = requireArguments()
        // For example, a missing key gives 0, which becomes MOB_APPS.
        bookingMode = args.getInt("KEY_SELECTED_BOOKING_MODE").takeIf { it != 0 } ?: BookingModes.MOB_APPS.value
        returnToPrevScreen = args.getBoolean("KEY_RETURN_TO_PREV_SCREEN")
        // A missing key or a value of another type gives null, which leads to getCompany below.
        company = args.getSerializable("KEY_SELECTED_COMPANY") as? CompanyItem

        // Two clinics per row.
        binding.recList.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = ClinicAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)

        if (company == null) getCompany() else getClinics()
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.fragment_regular_clinics_title)
        // Either host is handled. In the booking activity, getBackButton(true) is called but its
        // click listener is not set here. Any other host is left unchanged.
        when (val host = activity) {
            is BookRegularAppointmentActivity -> {
                host.setTitle(title)
                host.setTitleTextColor(false)
                host.getBackButton(true)
            }
            is SharedActivity -> {
                host.setTitle(title)
                host.showBackButton(true)
            }
        }
    }

    /**
     * The picker opened without a company: the selected patient's company, or else the first one
     * of the booking mode.
     */
    private fun getCompany() {
        // Offline, nothing is requested; the no-internet retry goes through getClinics, which
        // comes back here while the company is null.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        viewModel.getCompanies(bookingMode).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    val companies = resource.data as? ArrayList<CompanyItem>
                    // Null when no patient account is selected, and then no company matches.
                    val patientCompany = DataHelper.getSelectedPatientAccount()?.companyId
                    // The patient's company wins, and otherwise the first one in the list. For
                    // example, with groupNos [3, 7] a patient in 7 gets 7, and no patient gets 3.
                    company = companies?.firstOrNull { it.groupNo == patientCompany } ?: companies?.firstOrNull()
                    // No companies at all leaves nothing to list, so the empty layout is shown.
                    if (company == null) {
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                    } else {
                        // Chains to the clinics request, which now has a company.
                        getClinics()
                    }
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        }
    }

    fun getClinics() {
        // A null company sends the call to getCompany instead, which calls back here on success.
        val selectedCompany = company ?: return getCompany()
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // The clinics are requested by the company's groupNo together with the resolved booking
        // mode.
        viewModel.getClinics(bookingMode, selectedCompany.groupNo).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    data.clear()
                    @Suppress("UNCHECKED_CAST")
                    (resource.data as? ArrayList<ClinicItem>)?.let { data.addAll(it) }
                    adapter.notifyDataSetChanged()
                    if (data.isEmpty()) {
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                    } else {
                        viewModel.setUiState(UIState.SUCCESS)
                    }
                }
                // Both failure statuses show the server-error layout; its retry calls getClinics.
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        }
    }

    override fun onItemClicked(view: View, position: Int, item: ClinicItem) {
        // Taps are ignored while no company is known.
        val selectedCompany = company ?: return
        // Marks the tapped clinic as selected in the grid before leaving.
        adapter.selectItem(position)
        if (returnToPrevScreen) {
            // setFragmentResult delivers through the parent fragment manager, so the screen that
            // opened this picker receives the result.
            setFragmentResult("GET_CLINIC", Bundle().apply {
                putSerializable("KEY_SELECTED_CLINIC", item)
                putSerializable("KEY_SELECTED_COMPANY", selectedCompany)
            })
            // Pops straight back to the screen that opened the picker.
            parentFragmentManager.popBackStack()
        } else {
            // The copy keeps every incoming key and adds the clinic, the company (also when
            // getCompany chose it) and the resolved mode, so ResourcesListFragment always finds
            // all three.
            val bundle = Bundle(requireArguments())
            bundle.putSerializable("KEY_SELECTED_CLINIC", item)
            bundle.putSerializable("KEY_SELECTED_COMPANY", selectedCompany)
            bundle.putInt("KEY_SELECTED_BOOKING_MODE", bookingMode)
            FragmentHelper.navigateToFragment(
                requireActivity(), parentFragmentManager, id,
                ResourcesListFragment().apply { arguments = bundle }, true
            )
        }
    }

    /**
     * Both retries go through getClinics, so a failed company lookup is retried as well.
     */
    override fun onNoInternetRetryClicked() {
        getClinics()
    }

    override fun onServerErrorRetryClicked() {
        getClinics()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
