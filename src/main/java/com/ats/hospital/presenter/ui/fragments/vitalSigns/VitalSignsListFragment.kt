/*
 * Lists the readings the patient entered for the category in the arguments, and lets the patient
 * add or edit them. getData collects VitalSignsVM.getPatientVitalSign page by page in a job kept
 * in loadJob. Rows and failures go to ListPages or, for a first page, to the view model's UIState,
 * which the bound layouts observe. The add button and each row's edit icon open
 * AddVitalSignBottomSheet with the category and, when editing, the reading. The sheet calls back
 * onVitalSignEntered, which adds or updates the reading on the server and then reloads page 1.
 */
package com.ats.hospital.presenter.ui.fragments.vitalSigns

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
import com.ats.hospital.databinding.FragmentVitalSignListBinding
import com.ats.hospital.domain.model.vitalSigns.LookupResult
import com.ats.hospital.domain.model.vitalSigns.VitalSignItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.ListPages
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.vitalSigns.VitalSignsAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.VitalSignsVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The readings the patient entered for one vital sign, newest first and paged; "+" adds a reading
 * and a row's edit icon changes it (AddVitalSignBottomSheet).
 * Opened from VitalSignsCategoriesFragment with KEY_VITAL_SIGN_CAT. Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class VitalSignsListFragment : Hilt_VitalSignsListFragment(), VitalSignsAdapter.AdapterActionListener,
    AddVitalSignBottomSheet.BottomSheetAction,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {

    lateinit var binding: FragmentVitalSignListBinding

    @Inject
    lateinit var viewModelAssistedFactory: VitalSignsVM.Factory

    /**
     * Built lazily through the injected assisted factory on first access, in onCreateView.
     */
    val viewModel: VitalSignsVM by viewModels {
        VitalSignsVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var category: LookupResult
    lateinit var adapter: VitalSignsAdapter
    /**
     * A fragment field, so it outlives the view; the adapter, ListPages and getData all use this
     * one instance.
     */
    private val data = arrayListOf<VitalSignItem>()

    lateinit var pages: ListPages<VitalSignItem>
    private val pageSize = 20
    /**
     * The running list load. A first-page request cancels it, so an older response cannot merge
     * into the refreshed list.
     */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vital_sign_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@VitalSignsListFragment.viewModel.uiState
            serverError.uiStateServerError = this@VitalSignsListFragment.viewModel.uiState
            serverError.error = this@VitalSignsListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@VitalSignsListFragment.viewModel
            noInternet.noInternetConnection = this@VitalSignsListFragment.viewModel.uiState
            noInternet.emptyLayout = this@VitalSignsListFragment.viewModel
            lytEmpty.uiEmptyList = this@VitalSignsListFragment.viewModel.uiState
            lytEmpty.empty = this@VitalSignsListFragment.viewModel.emptyErrorHint
        }
        // Registers this fragment with the view model as its EmptyLayoutCallbacks, so the retry
        // overrides below can be reached.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        category = requireArguments().getSerializable("KEY_VITAL_SIGN_CAT") as LookupResult

        (activity as SharedActivity).setTitle(category.lookupName ?: getString(R.string.fragment_vital_sign_list_title))
        (activity as SharedActivity).showBackButton(true)

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Unlike the hospital list, this adapter also receives the category.
        adapter = VitalSignsAdapter(requireContext(), data, binding.recList, category)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)
        // The lambda supplies VitalSignItem(false) rows to ListPages, while loaded rows get isItem
        // = true in getData.
        pages = ListPages(data, binding.recList, adapter::setLoaded) { VitalSignItem(false) }

        // null opens the sheet for a new reading.
        binding.ivAdd.setOnClickListener { openAddSheet(null) }

        // Each new view restarts at page 1.
        pages.current = 1
        getData()
    }

    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // For a next page the list stays and ListPages recovers; for a first page, the
            // no-internet layout is shown.
            if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Next-page requests leave the running job alone but replace the reference in loadJob.
        if (!isLoadMore) loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // The two nulls are passed as given, and the page number is read from pages.current
            // when the coroutine runs.
            viewModel.getPatientVitalSign(category.lookupCode, null, null, pageSize, pages.current)
                .collect { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            if (!isLoadMore) viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS, Status.NONE -> {
                            // A missing body or result gives null, which is passed on to merge as
                            // such.
                            val list = resource.data?.result
                            list?.forEach { it.isItem = true }
                            pages.merge(viewModel, list, isLoadMore, getString(R.string.empty_data_list))
                        }
                        // Failures of a next page never replace the list with an error layout.
                        Status.NETWORK_ERROR -> if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
                        else -> if (isLoadMore) pages.loadMoreFailed() else {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                        }
                    }
                }
        }
    }

    private fun openAddSheet(item: VitalSignItem?) {
        // The sheet needs the category to choose its fields. The reading is added only when
        // editing, which is how the sheet tells an edit from an add.
        val args = Bundle().apply {
            putSerializable("KEY_VITAL_SIGN_CAT", category)
            item?.let { putSerializable("KEY_VITAL_SIGN_ITEM", it) }
        }
        AddVitalSignBottomSheet.newInstance(args).also {
            it.setBottomSheetActions(this)
            // Shown on childFragmentManager, so the sheet belongs to this fragment.
            it.show(childFragmentManager, it.tag)
        }
    }

    override fun onEditItemClicked(view: View, position: Int, item: VitalSignItem) {
        openAddSheet(item)
    }

    /**
     * Called by the sheet with the date already in SIGN_DATE_FORMAT and value2 null unless the
     * category takes two values; item is null for a new reading.
     */
    override fun onVitalSignEntered(signDate: String, value: String, value2: String?, item: VitalSignItem?) {
        // The sheet has already closed by now, so without network the entered values are dropped
        // after the message.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // A separate job from loadJob, so the reload started on success does not cancel it.
        viewLifecycleOwner.lifecycleScope.launch {
            val flow = if (item == null) {
                viewModel.addPatientVitalSign(category.lookupCode, signDate, value, value2)
            } else {
                // The edited reading is identified to the server by its sequenceNo.
                viewModel.updatePatientVitalSign(category.lookupCode, signDate, value, value2, item.sequenceNo)
            }
            flow.collect { resource ->
                when (resource.status) {
                    // No loader is shown while saving.
                    Status.LOADING -> {}
                    Status.SUCCESS, Status.NONE -> {
                        MessageHelper.showSuccessMessage(requireContext(), getString(R.string.fragment_vital_sign_list_saved))
                        // The server orders the readings; the first page is loaded again.
                        pages.current = 1
                        getData()
                        // Cancels this launch, so collection stops after the first result even if
                        // the flow would emit more.
                        cancel()
                    }
                    else -> {
                        MessageHelper.showErrorMessage(
                            requireContext(),
                            resource.message ?: getString(R.string.something_went_wrong)
                        )
                        // Ends collection after the error is reported, as on success.
                        cancel()
                    }
                }
            }
        }
    }

    override fun onLoadMore() {
        // The next-page request is handed to ListPages with this fragment.
        pages.loadMore(this) { getData(isLoadMore = true) }
    }

    override fun onNoInternetRetryClicked() {
        // A retry restarts from page 1 and replaces the list.
        pages.current = 1
        getData()
    }

    override fun onServerErrorRetryClicked() {
        pages.current = 1
        getData()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
