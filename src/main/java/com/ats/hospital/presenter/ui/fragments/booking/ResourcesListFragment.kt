/*
 * Lists the chosen clinic's doctors and hands the tapped one to the time-slot step. onViewCreated
 * takes the company, the clinic and the mode from the arguments, attaches the adapter and calls
 * loadResources. loadResources requests a single page and turns each Resource status into the view
 * model's uiState, which drives the four bound state layouts. Both retry callbacks call
 * loadResources again. A tap copies the arguments, adds the doctor and opens TimeSlotsFragment.
 */
package com.ats.hospital.presenter.ui.fragments.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentResourcesListBinding
import com.ats.hospital.domain.model.bookApointment.AppointmentResourceItem
import com.ats.hospital.domain.model.bookApointment.ClinicItem
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.adapters.ResourceAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.RegularBookingVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The doctors of the chosen clinic who have free times, each with their first free day; a
 * doctor leads to the free times of that day (TimeSlotsFragment, KEY_SELECTED_RESOURCE added to the
 * booking bundle).
 */
@AndroidEntryPoint(BaseFragment::class)
class ResourcesListFragment : Hilt_ResourcesListFragment(), ResourceAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Set in onCreateView and read by every later method.
     */
    lateinit var binding: FragmentResourcesListBinding

    @Inject
    lateinit var viewModelAssistedFactory: RegularBookingVM.Factory

    /**
     * Created on first access in onCreateView and kept for this fragment.
     */
    val viewModel: RegularBookingVM by viewModels {
        RegularBookingVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Set in onViewCreated before onResume reads it for the title and before loadResources uses
     * it.
     */
    lateinit var company: CompanyItem
    lateinit var clinic: ClinicItem
    /**
     * Taken from the arguments as is; a missing key gives 0, which is sent unchanged.
     */
    private var bookingMode = 0
    lateinit var adapter: ResourceAdapter
    private val data = ArrayList<AppointmentResourceItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_resources_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@ResourcesListFragment.viewModel.uiState
            serverError.uiStateServerError = this@ResourcesListFragment.viewModel.uiState
            serverError.error = this@ResourcesListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@ResourcesListFragment.viewModel
            noInternet.noInternetConnection = this@ResourcesListFragment.viewModel.uiState
            noInternet.emptyLayout = this@ResourcesListFragment.viewModel
            lytEmpty.uiEmptyList = this@ResourcesListFragment.viewModel.uiState
            lytEmpty.empty = this@ResourcesListFragment.viewModel.emptyErrorHint
        }
        // Retry taps on the error layouts come back to the two retry callbacks below.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // These hard casts throw when a key is missing or holds another type, so this screen needs
        // both the company and the clinic in its arguments.
        company = args.getSerializable("KEY_SELECTED_COMPANY") as CompanyItem
        clinic = args.getSerializable("KEY_SELECTED_CLINIC") as ClinicItem
        bookingMode = args.getInt("KEY_SELECTED_BOOKING_MODE")

        // One doctor per row, top to bottom.
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = ResourceAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        // Row taps arrive in onResourceClicked.
        adapter.setAdapterActions(this)

        loadResources()
    }

    override fun onResume() {
        super.onResume()
        (activity as BookRegularAppointmentActivity).apply {
            // The clinic's name is the title; a blank name falls back to the generic title.
            setTitle(clinic.lookupName.ifBlank { getString(R.string.fragment_resources_list_title) })
            setTitleTextColor(false)
            // Shows the back button; its click listener is not set here.
            getBackButton(true)
        }
    }

    fun loadResources() {
        // Offline, nothing is requested; the no-internet retry calls loadResources again.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // lookupID is a string: "12" is sent as 12, and a non-numeric value such as "A1" is sent
        // as 0. Only page 1 is ever requested.
        viewModel.getAvailableResources(
            serviceMode = bookingMode,
            clinicNo = clinic.lookupID.toIntOrNull() ?: 0,
            pageNo = 1,
            pageSize = PAGE_SIZE,
            companyId = company.groupNo
        ).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    // Cleared first, so a retry or reload does not append to older rows.
                    data.clear()
                    (resource.data as? ArrayList<*>)?.filterIsInstance<AppointmentResourceItem>()?.let { data.addAll(it) }
                    adapter.notifyDataSetChanged()
                    if (data.isEmpty()) {
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                    } else {
                        viewModel.setUiState(UIState.SUCCESS)
                        // Animated only when rows are shown.
                        RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                    }
                }
                // Both failure statuses show the server-error layout; a null message becomes an
                // empty hint.
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        }
    }

    override fun onResourceClicked(view: View, position: Int, item: AppointmentResourceItem) {
        // The copy keeps the company, clinic and mode from the earlier steps, so TimeSlotsFragment
        // gets all of them plus the chosen doctor.
        val bundle = Bundle(requireArguments())
        bundle.putSerializable("KEY_SELECTED_RESOURCE", item)
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, id,
            TimeSlotsFragment().apply { arguments = bundle }, true
        )
    }

    override fun onNoInternetRetryClicked() {
        loadResources()
    }

    override fun onServerErrorRetryClicked() {
        loadResources()
    }

    /**
     * These ValidationCallbacks methods are required by the interface and do nothing on this
     * screen.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    companion object {
        /**
         * A clinic has few doctors; one page shows them all.
         */
        private const val PAGE_SIZE = 50
    }
}
