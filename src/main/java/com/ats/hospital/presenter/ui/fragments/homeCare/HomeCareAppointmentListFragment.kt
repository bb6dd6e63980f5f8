/*
 * Shows the home-care visits that HomeCareVM returns for one request and lets the patient set a
 * visit's location on a map. getData cancels any earlier collection before starting a new one, so
 * only the latest request fills the data list that HomeCareApptAdapter draws. Setting a location
 * first checks the location permission. If it is missing, PermissionActivity is started for a
 * result, and the visit waiting on it is kept in visitToLocate until the answer returns.
 */
package com.ats.hospital.presenter.ui.fragments.homeCare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentHomecareApptListBinding
import com.ats.hospital.domain.model.homecare.SHomeCareAppointment
import com.ats.hospital.presenter.models.PermissionTypes
import com.ats.hospital.presenter.ui.activities.LocateOnMapActivity
import com.ats.hospital.presenter.ui.activities.PermissionActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.HomeCareApptAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.HomeCareVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.PermissionUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The patient's coming home-care visits; "location" on a visit opens LocateOnMapActivity
 * with KEY_HOME_CARE_APPT, where the patient pins the visit's address. The list is reloaded when
 * the screen comes back. Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class HomeCareAppointmentListFragment : Hilt_HomeCareAppointmentListFragment(),
    HomeCareApptAdapter.AdapterActionListener, EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentHomecareApptListBinding

    @Inject
    lateinit var viewModelAssistedFactory: HomeCareVM.Factory

    /**
     * This is created lazily on first read in onCreateView, after Hilt has filled the factory.
     */
    val viewModel: HomeCareVM by viewModels {
        HomeCareVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var adapter: HomeCareApptAdapter
    /**
     * This is the same list the adapter draws, so it is refilled in place and never reassigned.
     */
    private val data = arrayListOf<SHomeCareAppointment>()
    /**
     * The running load. onResume and the retries can start a load while another is still
     * collecting, so the old one is cancelled first.
     */
    private var loadJob: Job? = null
    /**
     * Set only when the permission screen is launched, and read when its answer arrives.
     */
    private var visitToLocate: SHomeCareAppointment? = null

    /** PermissionActivity's answer: once location is allowed, the map opens for the visit. */
    private val askForLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val visit = visitToLocate
        // Registered as a field so that it exists before the fragment is created, as the Activity
        // Result API requires. Any result other than RESULT_OK leaves the map closed.
        if (result.resultCode == Activity.RESULT_OK && visit != null) openMap(visit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each state layout follows uiState, so setUiState alone decides which one shows.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homecare_appt_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@HomeCareAppointmentListFragment.viewModel.uiState
            serverError.uiStateServerError = this@HomeCareAppointmentListFragment.viewModel.uiState
            serverError.error = this@HomeCareAppointmentListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@HomeCareAppointmentListFragment.viewModel
            noInternet.noInternetConnection = this@HomeCareAppointmentListFragment.viewModel.uiState
            noInternet.emptyLayout = this@HomeCareAppointmentListFragment.viewModel
            lytEmpty.uiEmptyList = this@HomeCareAppointmentListFragment.viewModel.uiState
            lytEmpty.empty = this@HomeCareAppointmentListFragment.viewModel.emptyErrorHint
        }
        // Lets the view model pass the error layouts' retry presses back to this fragment.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    /**
     * This only sets up the list. The data is loaded in onResume, which always follows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Home-care visits are booked by the hospital; the app only lists them.
        binding.ivAdd.visibility = View.GONE

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = HomeCareApptAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.fragment_homecare_appt_list_title))
        (activity as SharedActivity).showBackButton(true)
        // Also after the map screen, so a pinned location shows in the visit's status.
        getData()
    }

    /**
     * A single request with UPCOMING_VISITS, PAGE_SIZE and 1 fills the whole list, and no further
     * pages are asked for.
     */
    fun getData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // For example, a retry tapped while the onResume load is still running drops that earlier
        // load.
        loadJob?.cancel()
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getHomeCareList(UPCOMING_VISITS, PAGE_SIZE, 1).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    // NONE is handled like SUCCESS.
                    Status.SUCCESS, Status.NONE -> {
                        // The rows are replaced rather than appended, so each reload does not
                        // duplicate visits.
                        data.clear()
                        resource.data?.result?.let { data.addAll(it) }
                        adapter.notifyDataSetChanged()
                        // No visits shows the empty layout. Otherwise the list is shown with its
                        // entry animation.
                        if (data.isEmpty()) {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value =
                                EmptyListModel(getString(R.string.empty_data_list))
                        } else {
                            viewModel.setUiState(UIState.SUCCESS)
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                        }
                    }
                    Status.NETWORK_ERROR -> viewModel.setUiState(UIState.NETWORK_ERROR)
                    else -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // A missing server message becomes an empty hint.
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                }
            }
        }
    }

    /** The map starts at the device's location, so the location permission is asked for first. */
    override fun onSetLocationClicked(view: View, position: Int, item: SHomeCareAppointment) {
        // With the permission already granted, the map opens at once and visitToLocate is not set.
        if (PermissionUtils.allPermissionGrantedGps(requireContext())) return openMap(item)
        visitToLocate = item
        // The answer comes back to askForLocation.
        askForLocation.launch(
            Intent(requireContext(), PermissionActivity::class.java).putExtra("KEY_PERMISSION_TYPE", PermissionTypes.LOCATION)
        )
    }

    private fun openMap(item: SHomeCareAppointment) {
        val bundle = Bundle()
        // The map screen receives the whole visit, serialized under KEY_HOME_CARE_APPT.
        bundle.putSerializable("KEY_HOME_CARE_APPT", item)
        ActivityHelper.goToActivity(requireContext(), LocateOnMapActivity::class.java, false, bundle)
    }

    /**
     * Retrying repeats the network check and the full reload.
     */
    override fun onNoInternetRetryClicked() {
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    /**
     * The validation callbacks are not used here.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    companion object {
        /**
         * The visit type sent with the list request: the coming visits, whose address can still
         * be set.
         */
        private const val UPCOMING_VISITS = 1
        /**
         * The most rows one load can bring.
         */
        private const val PAGE_SIZE = 50
    }
}
