/*
 * Loads the selected patient's insurance policies in one request and shows them in a vertical
 * list. onCreateView ties the loading, empty, no-internet and server-error layouts to the view
 * model's uiState. onViewCreated builds the adapter over the shared data list and starts getData.
 * getData collects the repository flow, refills data in place and sets uiState from each status.
 * The retry buttons lead back to getData, and a tapped policy opens InsuranceDetailsFragment in
 * shared_frame_layout.
 */
package com.ats.hospital.presenter.ui.fragments.insurance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentInsuranceListBinding
import com.ats.hospital.domain.model.insurance.InsuranceResponse.InsuranceInfoItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.InsuranceAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.ui.fragments.InsuranceDetailsFragment
import com.ats.hospital.presenter.viewmodels.InsuranceVM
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The selected patient's insurance policies; a policy opens InsuranceDetailsFragment with
 * KEY_INSURANCE_INFO_ITEM. Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class InsuranceListFragment : Hilt_InsuranceListFragment(), InsuranceAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentInsuranceListBinding

    @Inject
    lateinit var viewModelAssistedFactory: InsuranceVM.Factory

    /**
     * Created lazily on first access, which happens in onCreateView. The factory gets this
     * fragment in both trailing arguments, since it implements both callback interfaces.
     */
    val viewModel: InsuranceVM by viewModels {
        InsuranceVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var adapter: InsuranceAdapter
    /**
     * The adapter holds this same list, so getData must change it in place and notify the adapter
     * rather than replace it.
     */
    private val data = arrayListOf<InsuranceInfoItem>()

    /**
     * A patient holds few policies, so one page of this size shows them all.
     */
    private val pageSize = 50
    /**
     * The collection started by the last getData, cancelled before a new one starts.
     */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // All four included layouts read the one uiState LiveData, so the setUiState calls in
        // getData alone choose what the screen shows. The lifecycle owner lets these bindings
        // follow LiveData updates while the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insurance_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@InsuranceListFragment.viewModel.uiState
            serverError.uiStateServerError = this@InsuranceListFragment.viewModel.uiState
            serverError.error = this@InsuranceListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@InsuranceListFragment.viewModel
            noInternet.noInternetConnection = this@InsuranceListFragment.viewModel.uiState
            noInternet.emptyLayout = this@InsuranceListFragment.viewModel
            lytEmpty.uiEmptyList = this@InsuranceListFragment.viewModel.uiState
            lytEmpty.empty = this@InsuranceListFragment.viewModel.emptyErrorHint
        }
        // The retry layouts are bound to the view model. This call gives the view model the
        // fragment, whose retry methods below rerun getData.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = InsuranceAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        // Runs on every view creation, so a recreated view loads the list again.
        getData()
    }

    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.service_cate_insurance_details))
        (activity as SharedActivity).showBackButton(true)
    }

    /**
     * Without a network no request is made and the no-internet layout shows. Otherwise any earlier
     * collection is cancelled, so a retry cannot leave two flows filling data. The new collection
     * runs in the view's lifecycle scope and stops when the view is destroyed.
     */
    fun getData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getInsuranceInfo(pageSize, 1).collect { resource ->
                when (resource.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    // NONE is handled as a result. Example: three policies fill data with three
                    // rows, set SUCCESS and animate the list. A null or empty result leaves data
                    // empty and shows the empty layout with empty_data_list.
                    Status.SUCCESS, Status.NONE -> {
                        data.clear()
                        resource.data?.result?.let { data.addAll(it) }
                        adapter.notifyDataSetChanged()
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
                        // Every other status, such as ERROR or FAILURE, shows the server-error
                        // layout; a null message becomes empty text.
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                }
            }
        }
    }

    /**
     * The details fragment receives the tapped policy as a Serializable argument under
     * KEY_INSURANCE_INFO_ITEM and is shown in shared_frame_layout.
     */
    override fun onItemClicked(view: View, item: InsuranceInfoItem) {
        val fragment = InsuranceDetailsFragment()
        fragment.arguments = Bundle().apply { putSerializable("KEY_INSURANCE_INFO_ITEM", item) }
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.shared_frame_layout, fragment, true
        )
    }

    override fun onNoInternetRetryClicked() {
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    /**
     * The validation callbacks have no work on this screen, so both are empty.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
