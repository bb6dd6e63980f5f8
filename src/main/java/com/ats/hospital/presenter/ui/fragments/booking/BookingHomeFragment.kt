/*
 * Loads the hospital list for one booking mode and hands the choice on to the clinics step.
 * onCreateView binds the loading, server-error, no-internet and empty layouts to the view model's
 * single uiState and its hint fields, and registers this fragment for their retry buttons.
 * onViewCreated then resolves the mode from the arguments, attaches the adapter and calls
 * getCompanies, which turns each Resource status into a uiState value. Both retry callbacks call
 * getCompanies again. A tap copies the incoming arguments, adds the company and the mode, and
 * opens the clinics screen.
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
import com.ats.hospital.databinding.FragmentHospitalsListBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.adapters.HospitalsAdapter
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
 * First step of booking a clinic appointment (a guest's too, after the OTP): the hospitals
 * (companies) of the booking mode given under KEY_SELECTED_BOOKING_MODE (clinic visits when absent);
 * a hospital leads to its clinics (RegularClinicsListFragment), which lead to the doctors, the free
 * times and the review. Hosted by BookRegularAppointmentActivity; back leaves the booking.
 */
@AndroidEntryPoint(BaseFragment::class)
class BookingHomeFragment : Hilt_BookingHomeFragment(), HospitalsAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Set in onCreateView; onViewCreated and getCompanies rely on it.
     */
    lateinit var binding: FragmentHospitalsListBinding

    /**
     * Hilt fills this when the fragment attaches, so the viewModel delegate below must not be read
     * before then.
     */
    @Inject
    lateinit var viewModelAssistedFactory: RegularBookingVM.Factory

    /**
     * Created on first access, which is in onCreateView, and kept for this fragment; the fragment
     * itself is passed to the factory twice.
     */
    val viewModel: RegularBookingVM by viewModels {
        RegularBookingVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Holds the default only until onViewCreated reads the arguments; getCompanies and
     * onHospitalSelected use the resolved value.
     */
    private var bookingMode = BookingModes.MOB_APPS.value
    lateinit var adapter: HospitalsAdapter
    /**
     * Shared with the adapter and refilled in place on every successful load.
     */
    private val data = ArrayList<CompanyItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hospitals_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // Each of these layouts watches the same uiState and shows for its own value, so only
            // one is visible at a time.
            lytLoading.loading = this@BookingHomeFragment.viewModel.uiState
            serverError.uiStateServerError = this@BookingHomeFragment.viewModel.uiState
            serverError.error = this@BookingHomeFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@BookingHomeFragment.viewModel
            noInternet.noInternetConnection = this@BookingHomeFragment.viewModel.uiState
            noInternet.emptyLayout = this@BookingHomeFragment.viewModel
            lytEmpty.uiEmptyList = this@BookingHomeFragment.viewModel.uiState
            lytEmpty.empty = this@BookingHomeFragment.viewModel.emptyErrorHint
        }
        // Sends the retry taps from the error layouts back to onNoInternetRetryClicked and
        // onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 for a missing key, so 0 counts as absent. No arguments, or no key, gives
        // MOB_APPS; a passed value of 2 stays 2.
        bookingMode = arguments?.getInt("KEY_SELECTED_BOOKING_MODE")?.takeIf { it != 0 }
            ?: BookingModes.MOB_APPS.value

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = HospitalsAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        // Routes row taps to onHospitalSelected.
        adapter.setAdapterActions(this)

        getCompanies()
    }

    override fun onResume() {
        super.onResume()
        (activity as BookRegularAppointmentActivity).apply {
            setTitle(getString(R.string.fragment_hospitals_list_title))
            setTitleTextColor(false)
            setStatusBarMode(true)
            // The first booking step: back leaves the booking.
            getBackButton(true).setOnClickListener { finish() }
        }
    }

    fun getCompanies() {
        // Offline, the request is skipped and the no-internet layout is shown; its retry calls
        // this method again.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Observing with the view's lifecycle stops the callbacks once the view is destroyed.
        viewModel.getCompanies(bookingMode).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    // The list is cleared first, so a reload never appends to older rows.
                    data.clear()
                    @Suppress("UNCHECKED_CAST")
                    (resource.data as? ArrayList<CompanyItem>)?.let { data.addAll(it) }
                    adapter.notifyDataSetChanged()
                    // A successful but empty answer shows the empty layout instead of a blank
                    // list.
                    if (data.isEmpty()) {
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                    } else {
                        viewModel.setUiState(UIState.SUCCESS)
                        // Animated only when there are rows to show.
                        RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                    }
                }
                // Both failure statuses show the same server-error layout; a null message becomes
                // an empty hint.
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        }
    }

    override fun onHospitalSelected(view: View, position: Int, item: CompanyItem) {
        // Copying the incoming arguments passes every key this screen received on to the next
        // steps; the company and the resolved mode are added on top.
        val bundle = Bundle(arguments ?: Bundle())
        bundle.putSerializable("KEY_SELECTED_COMPANY", item)
        bundle.putInt("KEY_SELECTED_BOOKING_MODE", bookingMode)
        // The clinics screen is placed using this fragment's container id.
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, id,
            RegularClinicsListFragment().apply { arguments = bundle }, true
        )
    }

    override fun onNoInternetRetryClicked() {
        getCompanies()
    }

    override fun onServerErrorRetryClicked() {
        getCompanies()
    }

    /**
     * These ValidationCallbacks methods are required by the interface and do nothing on this
     * screen.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
