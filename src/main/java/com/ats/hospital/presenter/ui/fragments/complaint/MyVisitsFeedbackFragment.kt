/*
 * Lists, page by page, the visits of the selected patient account in the company passed in as an
 * argument, and hands the tapped visit back to the screen that opened this one. The fragment keeps
 * the loaded rows in one list that it shares with FeedbackVisitsAdapter, and it keeps a page
 * counter. The first load and each retry reset the counter to 1 and replace the rows. Each scroll
 * to the end raises the counter and appends rows, and a failed or empty extra page lowers the
 * counter again. The loading, empty, no-internet and server-error layouts all follow the view
 * model's uiState.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentFeedbackMyVisitsBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.complaint.PatientVisitItem
import com.ats.hospital.domain.model.complaint.PatientVisitRequest
import com.ats.hospital.domain.model.complaint.PatientVisitResponse
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackVisitsAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.ComplaintVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The patient's visits in the company chosen on the feedback form (KEY_SELECTED_COMPANY), paged;
 * the visit the complaint is about is handed back to AddFeedbackFragment as the fragment result
 * GET_PATIENT_VISIT (KEY_COMPLAINT_VISIT_ITEM) and the screen closes.
 */
@AndroidEntryPoint(BaseFragment::class)
class MyVisitsFeedbackFragment : Hilt_MyVisitsFeedbackFragment(), FeedbackVisitsAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {

    lateinit var binding: FragmentFeedbackMyVisitsBinding

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory

    /**
     * This is created lazily. Its first read is in onCreateView, after Hilt has filled
     * viewModelFactory.
     */
    val viewModel: ComplaintVM by viewModels {
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    /**
     * This is set in onViewCreated from the arguments. getData sends its groupNo as the company
     * id.
     */
    lateinit var company: CompanyItem
    lateinit var adapter: FeedbackVisitsAdapter
    /**
     * This is the same list instance the adapter draws, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private val data = ArrayList<PatientVisitItem>()
    /**
     * The 1-based page that getData asks for next.
     */
    var currentPage = 1
    /** The feedback form's title, shown again when the form comes back. */
    private var previousTitle = ""
    /**
     * The number of rows asked for per request.
     */
    private val pageSize = 10

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each state layout is bound to uiState, so setUiState alone decides whether loading,
        // empty, no-internet or server-error shows.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_my_visits, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@MyVisitsFeedbackFragment.viewModel.uiState
            serverError.uiStateServerError = this@MyVisitsFeedbackFragment.viewModel.uiState
            serverError.error = this@MyVisitsFeedbackFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@MyVisitsFeedbackFragment.viewModel
            noInternet.noInternetConnection = this@MyVisitsFeedbackFragment.viewModel.uiState
            noInternet.emptyLayout = this@MyVisitsFeedbackFragment.viewModel
            lytEmpty.uiEmptyList = this@MyVisitsFeedbackFragment.viewModel.uiState
            lytEmpty.empty = this@MyVisitsFeedbackFragment.viewModel.emptyErrorHint
        }
        // Lets the view model pass the error layouts' retry presses back to
        // onNoInternetRetryClicked and onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, and the cast fails when
        // KEY_SELECTED_COMPANY is missing.
        company = requireArguments().getSerializable("KEY_SELECTED_COMPANY") as CompanyItem

        // The current title must be read before setTitle overwrites it, or onDestroyView would
        // restore this screen's own title.
        previousTitle = (activity as SharedActivity).binding.appBarShared.tvTitle.text.toString()
        (activity as SharedActivity).setTitle(getString(R.string.fragment_feedback_my_visits_title))
        (activity as SharedActivity).showBackButton(true)

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter is given the list view and this fragment as OnLoadMoreListener. It calls
        // onLoadMore at the end of the list, and setLoaded allows the next call.
        adapter = FeedbackVisitsAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)

        // The view is rebuilt when the screen returns from the back stack, so loading starts again
        // from the first page.
        currentPage = 1
        getData()
    }

    /**
     * When isLoadMore is false, the rows are replaced and the full-screen states are driven. When
     * it is true, rows are appended quietly and the counter is undone on failure. The network
     * check runs before any coroutine starts.
     */
    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (isLoadMore) rollBackLoadMore() else viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Collection stops when the view is destroyed, so binding and adapter are not touched
        // afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPatientVisits(company.groupNo, currentPage, pageSize).collect { resource ->
                when (resource.status) {
                    // A load-more shows no full-screen loading, so the list stays visible while
                    // the next page comes.
                    Status.LOADING -> if (!isLoadMore) viewModel.setUiState(UIState.LOADING)
                    Status.SUCCESS, Status.NONE -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        val list = resource.data?.result?.PatientVisitDataList
                        // Every row from the server is flagged isItem = true before the adapter
                        // sees it.
                        list?.forEach { it.isItem = true }
                        if (isLoadMore) {
                            adapter.setLoaded()
                            // No further page: the same page is asked for again on the next scroll.
                            if (list.isNullOrEmpty()) --currentPage
                        } else {
                            // On a first-page load, such as a retry after an error, the old rows
                            // are dropped.
                            data.clear()
                            if (list.isNullOrEmpty()) {
                                viewModel.setUiState(UIState.EMPTY_LIST)
                                viewModel.emptyErrorHint.value =
                                    EmptyListModel(getString(R.string.empty_data_list))
                            }
                        }
                        // For example, page 1 brings 10 rows (10 shown). A scroll asks for page 2,
                        // which brings 4 rows (14 shown). A further scroll asks for page 3, which
                        // comes back empty, so the counter drops back to 2.
                        if (!list.isNullOrEmpty()) data.addAll(list)
                        adapter.notifyDataSetChanged()
                    }
                    // A failed extra page leaves the shown list and the screen state as they were.
                    Status.NETWORK_ERROR -> if (isLoadMore) rollBackLoadMore() else viewModel.setUiState(UIState.NETWORK_ERROR)
                    else -> {
                        if (isLoadMore) {
                            rollBackLoadMore()
                        } else {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            // A missing server message becomes an empty hint.
                            viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                        }
                    }
                }
            }
        }
    }

    /** Ends a failed load-more; the next scroll asks for the same page again. */
    private fun rollBackLoadMore() {
        adapter.setLoaded()
        --currentPage
    }

    override fun onItemClicked(view: View, item: PatientVisitItem, position: Int) {
        // The fragment manager keeps the result until the listener for GET_PATIENT_VISIT is
        // started, so popping straight after is in order.
        setFragmentResult(
            AddFeedbackFragment.GET_PATIENT_VISIT,
            Bundle().apply { putSerializable("KEY_COMPLAINT_VISIT_ITEM", item) }
        )
        parentFragmentManager.popBackStack()
    }

    /**
     * Uses as? so that no cast fails if the fragment is no longer attached to a SharedActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? SharedActivity)?.setTitle(previousTitle)
    }

    /**
     * The counter is raised before the request, so the request asks for the next page, and
     * rollBackLoadMore lowers it again on failure.
     */
    override fun onLoadMore() {
        currentPage++
        getData(isLoadMore = true)
    }

    /**
     * A retry reloads from page 1 and replaces the rows.
     */
    override fun onNoInternetRetryClicked() {
        currentPage = 1
        getData()
    }

    /**
     * Same as the no-internet retry: back to page 1 with the rows replaced.
     */
    override fun onServerErrorRetryClicked() {
        currentPage = 1
        getData()
    }

    /**
     * The validation callbacks are not used on this screen.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * One page of the selected patient's visits in a company (getPatientVisits). ComplaintVM has no
 * member for this call, so it is made here through the view model's repository, like its own
 * calls.
 */
private suspend fun ComplaintVM.getPatientVisits(companyId: Int, pageNo: Int, pageSize: Int): Flow<Resource<PatientVisitResponse>> =
    repo.getPatientVisits(
        PatientVisitRequest(
            companyId = companyId,
            langId = LanguageUtils.getLanguageId(),
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
            pageNo = pageNo,
            pageSize = pageSize
        )
    )
