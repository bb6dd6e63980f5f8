/*
 * Loads the hospital-recorded readings of the category passed in the arguments through
 * VitalSignsVM.getDrdPatientVitalSign, 20 per page. onViewCreated builds the adapter and a
 * ListPages over the shared data list, then loads page 1. onLoadMore hands the next-page request
 * to ListPages, and getData collects the flow inside a job kept in loadJob. First-page results and
 * failures drive the view model's UIState, which the bound layouts observe, while next-page
 * outcomes go to ListPages.merge or loadMoreFailed. The layout is the same one the patient-entered
 * list inflates, with the add button hidden.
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
import com.ats.hospital.presenter.ui.adapters.vitalSigns.VitalSignsDrdAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.VitalSignsVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The readings of one vital sign recorded at the hospital, newest first and paged; they are
 * read-only. Opened from VitalSignsCategoriesFragment with KEY_VITAL_SIGN_CAT. Hosted by
 * SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class VitalSignsDrdListFragment : Hilt_VitalSignsDrdListFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks, OnLoadMoreListener {

    lateinit var binding: FragmentVitalSignListBinding

    @Inject
    lateinit var viewModelAssistedFactory: VitalSignsVM.Factory

    val viewModel: VitalSignsVM by viewModels {
        VitalSignsVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var category: LookupResult
    lateinit var adapter: VitalSignsDrdAdapter
    private val data = arrayListOf<VitalSignItem>()

    lateinit var pages: ListPages<VitalSignItem>
    private val pageSize = 20
    /**
     * The running load. A first-page request cancels it, so a late response from an earlier
     * request cannot be merged into the new list.
     */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vital_sign_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@VitalSignsDrdListFragment.viewModel.uiState
            serverError.uiStateServerError = this@VitalSignsDrdListFragment.viewModel.uiState
            serverError.error = this@VitalSignsDrdListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@VitalSignsDrdListFragment.viewModel
            noInternet.noInternetConnection = this@VitalSignsDrdListFragment.viewModel.uiState
            noInternet.emptyLayout = this@VitalSignsDrdListFragment.viewModel
            lytEmpty.uiEmptyList = this@VitalSignsDrdListFragment.viewModel.uiState
            lytEmpty.empty = this@VitalSignsDrdListFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the argument is missing or of another type.
        category = requireArguments().getSerializable("KEY_VITAL_SIGN_CAT") as LookupResult

        (activity as SharedActivity).setTitle(category.lookupName ?: getString(R.string.fragment_vital_sign_list_title))
        (activity as SharedActivity).showBackButton(true)

        // Hospital readings cannot be added here.
        binding.ivAdd.visibility = View.GONE

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = VitalSignsDrdAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.setOnLoadMoreListener(this)
        // The lambda supplies VitalSignItem(false) rows to ListPages, while loaded rows get isItem
        // = true in getData.
        pages = ListPages(data, binding.recList, adapter::setLoaded) { VitalSignItem(false) }

        // Every new view restarts at page 1.
        pages.current = 1
        getData()
    }

    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Next-page requests do not cancel the running job, but they do replace the reference held
        // in loadJob.
        if (!isLoadMore) loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // The page number is read from pages.current when the coroutine runs.
            viewModel.getDrdPatientVitalSign(category.lookupCode, pageSize, pages.current)
                .collect { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            // A next page keeps its footer instead of covering the list with the
                            // loader.
                            if (!isLoadMore) viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS, Status.NONE -> {
                            // Rows arrive inside the response's result field; a missing body or
                            // result gives null.
                            val list = resource.data?.result
                            // Marks loaded rows as real items.
                            list?.forEach { it.isItem = true }
                            pages.merge(viewModel, list, isLoadMore, getString(R.string.empty_data_list))
                        }
                        // For a next page, neither failure branch touches the shown list;
                        // ListPages recovers instead.
                        Status.NETWORK_ERROR -> if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
                        else -> if (isLoadMore) pages.loadMoreFailed() else {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                        }
                    }
                }
        }
    }

    override fun onLoadMore() {
        pages.loadMore(this) { getData(isLoadMore = true) }
    }

    override fun onNoInternetRetryClicked() {
        // A retry restarts from page 1, and getData then cancels any load still running.
        pages.current = 1
        getData()
    }

    override fun onServerErrorRetryClicked() {
        pages.current = 1
        getData()
    }

    /**
     * No validation results are used on this screen.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
