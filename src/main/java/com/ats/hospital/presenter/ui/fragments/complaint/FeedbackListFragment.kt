/*
 * Shows a paged, filterable list of complaint records for the selected patient account, using
 * ComplaintVM to fetch them. onCreateView ties the loading, server-error, no-internet and empty
 * overlays to the view model's UI state. initUI then builds the adapter over the `data` list and
 * asks for page 1. getData collects a Resource flow and turns each status into a UI state plus
 * edits to `data`. Scrolling to the end calls onLoadMore, which appends a placeholder row and
 * later fetches the next page. The response handler for that fetch removes the placeholder again,
 * so `data`, `currentPage` and the adapter's loading flag must stay in step.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentFeedbackListBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.complaint.ComplaintItem
import com.ats.hospital.domain.model.complaint.GetComplaintResponse
import com.ats.hospital.domain.model.complaint.StatusItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackAdapter
import com.ats.hospital.presenter.viewmodels.ComplaintVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewHelper
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects viewModelFactory before the view is created. The class registers itself as the
 * adapter's click and load-more listener and as the view model's empty-layout callbacks.
 */
@AndroidEntryPoint(BaseFragment::class)
class FeedbackListFragment :
    Hilt_FeedbackListFragment(),
    EmptyLayoutCallbacks,
    ValidationCallbacks,
    FeedbackAdapter.AdapterActions,
    OnLoadMoreListener {

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFeedbackListBinding

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory
    /**
     * Built lazily on first access from the injected factory, so it is only usable once Hilt has
     * injected viewModelFactory.
     */
    val viewModel: ComplaintVM by viewModels {
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    /**
     * The same list instance handed to the adapter. While a load-more is pending, its last element
     * is a ComplaintItem(false) placeholder, which every load-more outcome removes with
     * removeAt(size - 1).
     */
    var data = arrayListOf<ComplaintItem>()
    /**
     * 1-based page index. It goes up before each load-more fetch and goes back to 1 on initial
     * load, on a filter change and after a failed load-more.
     */
    var currentPage = 1
    private val pageSize = 10

    /**
     * Runs the delayed load-more on the main thread. Clearing it on a filter change stops a
     * pending fetch from running with the old page number.
     */
    private val loadMoreHandler = Handler(Looper.getMainLooper())

    lateinit var adapter: FeedbackAdapter

    /**
     * When set, its groupNo takes priority over the selected patient account's companyId in
     * getData.
     */
    private var selectedFilterCompany: CompanyItem? = null
    var selectedFilterStatus: StatusItem? = null
    var selectedFilterDate: String? = null
    var selectedFilterComplaintNo: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentBinding: FragmentFeedbackListBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_feedback_list,
            container,
            false
        )
        binding = fragmentBinding

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FeedbackListFragment.viewModel
            // Each overlay observes the same uiState_2 and shows itself for its own state value.
            lytLoading.setLoading(this@FeedbackListFragment.viewModel.uiState_2)
            serverError.apply {
                setUiStateServerError(this@FeedbackListFragment.viewModel.uiState_2)
                setError(this@FeedbackListFragment.viewModel.serverErrorHint)
            }
            noInternet.setNoInternetConnection(this@FeedbackListFragment.viewModel.uiState_2)
            lytEmpty.apply {
                setUiEmptyList(this@FeedbackListFragment.viewModel.uiState_2)
                setEmpty(this@FeedbackListFragment.viewModel.emptyErrorHint)
            }
        }

        // Lets the view model route retry actions back to onNoInternetRetryClicked and
        // onServerErrorRetryClicked.
        viewModel.emptyLayoutCallbacks = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Set on every resume so the title and back button return after a pushed fragment is popped.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as SharedActivity).apply {
            setTitle(getString(R.string.feedback))
            showBackButton(true)
        }
    }

    private fun initUI() {
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = FeedbackAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter

        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)

        // Paging restarts whenever the view is recreated, for example on return from the back
        // stack.
        currentPage = 1
        getData(false)

        binding.ivAddComplaint.setOnClickListener {
            FragmentHelper.navigateToFragment(mActivity as Activity, fragmentManager, R.id.shared_frame_layout, AddFeedbackFragment(), true)
        }

        binding.ivFilter.setOnClickListener {
            val bottomSheetFragment = FeedbackFilterBottomSheet.newInstance(Bundle())
            bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)

            bottomSheetFragment.setBottomSheetActions(object: FeedbackFilterBottomSheet.BottomSheetActions {
                // The order matters. Pending load-more posts are cancelled and the adapter's
                // loading flag is cleared before paging restarts at page 1 with the new filter
                // values.
                override fun onFilterButtonClicked(complaintNo: String?, selectedItem: StatusItem?, date: String?) {
                    selectedFilterStatus = selectedItem
                    selectedFilterDate   = date
                    selectedFilterComplaintNo = complaintNo

                    // A null token removes every pending callback and message on this handler.
                    loadMoreHandler.removeCallbacksAndMessages(null)
                    adapter.setLoaded()
                    currentPage = 1
                    getData(false)
                    data.clear()
                    adapter.notifyDataSetChanged()
                }

            })
        }
    }

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onSuccess(message: String) {}

    override fun onNoInternetRetryClicked() {
        getData(isLoadMore = false)
    }

    override fun onServerErrorRetryClicked() {
        getData(isLoadMore = false)
    }

    /**
     * isLoadMore selects between replacing the list (false) and appending a page after removing
     * the placeholder (true). Status is sent as the lookupId converted to Int, or null when no
     * filter is chosen.
     */
    fun getData(isLoadMore: Boolean) {
        // When offline, nothing is launched; the no-internet overlay is shown instead.
        if (NetworkUtils.isNetworkAvailable()) {
            lifecycleScope.launch {
                viewModel.getComplaintsList(
                    page = currentPage,
                    pageSize = pageSize,
                    companyId = selectedFilterCompany?.groupNo ?: DataHelper.getSelectedPatientAccount()?.companyId,
                    complaintNo = selectedFilterComplaintNo,
                    status = if (selectedFilterStatus != null) selectedFilterStatus?.lookupId?.toInt() else null,
                    date = selectedFilterDate
                ).collect { response: Resource<GetComplaintResponse?> ->
                    when (response.status) {
                        // Only an initial load clears rows and shows the spinner. A load-more
                        // keeps the existing rows and the placeholder visible.
                        Status.LOADING -> {
                            if (!isLoadMore) {
                                viewModel.setUiState(UIState.LOADING)
                                data.clear()
                                adapter.notifyDataSetChanged()
                            }
                        }
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            // A null list and an empty list are handled separately. Both show the
                            // empty state on an initial load and end the load-more otherwise.
                            val list: ArrayList<ComplaintItem>? = response.data?.result?.complaintInfoDataList
                            if (list == null) {
                                if (!isLoadMore) {
                                    viewModel.setUiState(UIState.EMPTY_LIST)
                                    viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                                } else {
                                    // With 10 rows plus the placeholder, removeAt(10) leaves size
                                    // 10, so notifyItemRemoved(data.size) reports the
                                    // placeholder's old index, 10.
                                    data.removeAt(data.size - 1)
                                    adapter.notifyItemRemoved(data.size)
                                    adapter.setLoaded()
                                }
                            } else {
                                for (listItem in list) {
                                    // Marks real rows, setting them apart from the placeholder
                                    // built with false.
                                    listItem.item = true
                                }
                                // The layout animation runs only when page 1 arrives.
                                if (currentPage == 1) {
                                    with(RecyclerViewHelper) {
                                        binding.recList.runLayoutAnimation()
                                    }
                                }
                                if (list.isNotEmpty()) {
                                    if (isLoadMore) {
                                        data.removeAt(data.size - 1)
                                        adapter.notifyItemRemoved(data.size)
                                        adapter.setLoaded()
                                    } else {
                                        // An initial load replaces whatever was shown, including
                                        // rows from a previous filter.
                                        data.clear()
                                    }

                                    data.addAll(list)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    // An empty page on load-more only removes the placeholder.
                                    // currentPage stays advanced, so the next scroll asks for the
                                    // following page.
                                    if (isLoadMore) {
                                        data.removeAt(data.size - 1)
                                        adapter.notifyItemRemoved(data.size)
                                        adapter.setLoaded()
                                    } else {
                                        viewModel.setUiState(UIState.EMPTY_LIST)
                                        viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                                    }
                                }
                            }
                        }
                        Status.ERROR -> {
                            // ERROR and FAILURE are handled the same way. A failed load-more
                            // removes the placeholder and resets paging before the server-error
                            // overlay covers the list.
                            if (isLoadMore) endFailedLoadMore()
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(response.message!!)
                        }
                        Status.FAILURE -> {
                            if (isLoadMore) endFailedLoadMore()
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(response.message!!)
                        }
                        else -> {}
                    }
                }
            }
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    override fun onItemClicked(view: View, item: ComplaintItem, position: Int) {
        val bundle = Bundle()
        // The cast throws ClassCastException unless ComplaintItem implements Serializable. The
        // details fragment reads it under the same key.
        bundle.putSerializable("KEY_COMPLAINT_ITEM", item as Serializable)

        val newFragment = FeedbackDetailsFragment()
        newFragment.arguments = bundle

        FragmentHelper.navigateToFragment(requireActivity(), fragmentManager, R.id.shared_frame_layout, newFragment, true)
    }

    /**
     * Opens the resumption sheet for the tapped item, hosted by this fragment's child fragment
     * manager.
     */
    override fun onResumptionClicked(view: View, item: ComplaintItem, position: Int) {
        val bundle = Bundle()
        bundle.putSerializable("KEY_COMPLAINT_ITEM", item as Serializable)
        val bottomSheetFragment = AddResumptionBottomSheet.newInstance(bundle)
        bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Undoes a pending load-more: drops the placeholder, reports its old index, re-arms the
     * adapter's load-more trigger and restarts paging from page 1.
     */
    private fun endFailedLoadMore() {
        data.removeAt(data.size - 1)
        adapter.notifyItemRemoved(data.size)
        adapter.setLoaded()
        currentPage = 1
    }

    override fun onLoadMore() {
        //add a placeholder item for the loading row at the bottom
        data.add(ComplaintItem(false))
        // A full refresh is issued here, although only the appended placeholder changed.
        adapter.notifyDataSetChanged()
        // Waits two seconds before fetching, so the loading row stays visible. The page number is
        // advanced first; a failed load-more resets paging to page 1.
        loadMoreHandler.postDelayed({
            try {
                // The try only catches exceptions thrown while launching. Errors inside the
                // launched coroutine are not caught here.
                currentPage++
                getData(isLoadMore = true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 2000)
    }
}
