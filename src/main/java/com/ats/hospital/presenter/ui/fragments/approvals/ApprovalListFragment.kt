/*
 * Lists the patient's approval requests page by page and opens the details of a tapped row.
 * onCreateView binds the loading, error, no-internet and empty layouts to the view model's state.
 * initUI builds the adapter and a ListPages helper over the shared data list, then loads page 1.
 * getData asks getApprovalList for pages.current. A first load clears the list on LOADING and sets
 * error states itself, while a load-more leaves its results and failures to pages. onLoadMore goes
 * through pages.loadMore, and both retry callbacks start again from page 1.
 */
package com.ats.hospital.presenter.ui.fragments.approvals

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
import com.ats.hospital.databinding.FragmentApprovalsBinding
import com.ats.hospital.domain.model.approvals.ApprovalRequest
import com.ats.hospital.domain.model.approvals.ApprovalResponse
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.ApprovalAdapter
import com.ats.hospital.presenter.ui.adapters.ListPages
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.emitApiResponse
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The patient's insurance approval requests with their status, paged; a row opens
 * ApprovalDetailsFragment with KEY_APPROVAL_ITEM. Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class ApprovalListFragment : Hilt_ApprovalListFragment(), ApprovalAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {

    /**
     * Assigned in onCreateView, before any other method uses it.
     */
    lateinit var binding: FragmentApprovalsBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Built by the injected assisted factory, with this fragment passed as both remaining
     * arguments.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var adapter: ApprovalAdapter
    /**
     * The adapter and pages both hold this same list, so it is only changed in place.
     */
    private val data = arrayListOf<ApprovalResponse>()

    /**
     * Created in initUI. Its current page is what getData requests, and its merge, loadMore and
     * loadMoreFailed carry out the paging steps for this fragment.
     */
    lateinit var pages: ListPages<ApprovalResponse>
    /**
     * Number of rows asked for per page, sent as pageSize in ApprovalRequest.
     */
    private val pageSize = 10

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_approvals, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@ApprovalListFragment.viewModel.uiState
            serverError.uiStateServerError = this@ApprovalListFragment.viewModel.uiState
            serverError.error = this@ApprovalListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@ApprovalListFragment.viewModel
            noInternet.noInternetConnection = this@ApprovalListFragment.viewModel.uiState
            noInternet.emptyLayout = this@ApprovalListFragment.viewModel
            // The empty layout reads emptyErrorHint. pages.merge is given the view model and the
            // empty-list message for that case.
            lytEmpty.uiEmptyList = this@ApprovalListFragment.viewModel.uiState
            lytEmpty.empty = this@ApprovalListFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Title and back button are set on every resume, so they come back after returning from
     * ApprovalDetailsFragment, which sets its own title on the same SharedActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.fragment_approvals_title))
        (activity as SharedActivity).showBackButton(true)
    }

    private fun initUI() {
        // The approvals call takes no date, so the list has no filter.
        binding.ivFilter.visibility = View.GONE

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = ApprovalAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        // From here on, the adapter calls onLoadMore below.
        adapter.setOnLoadMoreListener(this)
        // The factory makes ApprovalResponse(false) entries. Rows from the server are marked
        // isItem = true in getData, which keeps the two kinds apart. adapter::setLoaded is handed
        // over so pages can call it.
        pages = ListPages(data, binding.recList, adapter::setLoaded) { ApprovalResponse(false) }

        // Page numbers start at 1. The page must be set before getData reads pages.current.
        pages.current = 1
        getData()
    }

    /**
     * The tapped item travels as a Serializable argument, which ApprovalDetailsFragment reads back
     * under the same key.
     */
    override fun onItemClicked(view: View, item: ApprovalResponse) {
        val fragment = ApprovalDetailsFragment()
        fragment.arguments = Bundle().apply { putSerializable("KEY_APPROVAL_ITEM", item) }
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.shared_frame_layout, fragment, true
        )
    }

    /**
     * With isLoadMore false, this is a full reload of pages.current. With true, the result is
     * handed to pages to add to the rows already shown.
     */
    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // A failed load-more goes to pages.loadMoreFailed, so the rows already shown stay
            // visible. Only a first load switches to the no-internet layout.
            if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        viewModel.getApprovalList(pageSize, pages.current)
            .observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        // Only a first load empties the list and shows loading. During a
                        // load-more, the existing rows stay on screen.
                        if (!isLoadMore) {
                            viewModel.setUiState(UIState.LOADING)
                            data.clear()
                            adapter.notifyDataSetChanged()
                        }
                    }
                    Status.SUCCESS -> {
                        val list = resource.data
                        // Server rows are marked as real items before they are merged.
                        list?.forEach { it.isItem = true }
                        // This branch sets no uiState itself. The empty, success or append
                        // handling is left to merge, which gets the view model and the empty-list
                        // text.
                        pages.merge(viewModel, list, isLoadMore, getString(R.string.empty_data_list))
                    }
                    // Failures follow the same split as the offline case: a load-more goes to
                    // pages, and a first load shows the server-error layout.
                    Status.FAILURE, Status.ERROR -> if (isLoadMore) pages.loadMoreFailed() else {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // A null message becomes an empty hint.
                        viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    }
                    else -> {}
                }
            })
    }

    override fun onLoadMore() {
        // pages.loadMore receives this fragment and a callback that fetches with isLoadMore =
        // true.
        pages.loadMore(this) { getData(isLoadMore = true) }
    }

    override fun onNoInternetRetryClicked() {
        // A failed first load left nothing on screen, so a retry starts again from page 1.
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

/**
 * One page of the selected patient's approvals (getApprovalList). DashboardVM has no member for
 * this call, so it is made here through the view model's repository, the way its own calls are
 * made.
 */
private fun DashboardVM.getApprovalList(
    pageSize: Int,
    currentPage: Int
): LiveData<Resource<ArrayList<ApprovalResponse>>> = liveData(Dispatchers.IO) {
    // The selected account is read once and supplies both ids.
    val account = DataHelper.getSelectedPatientAccount()
    // companyId becomes 0 when there is no account or company id. patientId is required, because
    // the !! throws when the account or its patientId is null.
    val request = ApprovalRequest(
        companyId = account?.companyId ?: 0,
        languageId = LanguageUtils.getLanguageId(),
        patientId = account?.patientId!!,
        pageNo = currentPage,
        pageSize = pageSize
    )
    // The request runs on Dispatchers.IO inside the liveData block, and whatever emitApiResponse
    // emits is what getData observes.
    emitApiResponse(context) { repo.getApprovalList(request) }
}
