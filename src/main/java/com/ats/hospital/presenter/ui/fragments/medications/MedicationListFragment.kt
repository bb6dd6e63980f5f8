/*
 * Lists the patient's prescriptions page by page and opens one when tapped. getData asks
 * DashboardVM.getTimelineList for the page in pages.current, with the MEDICATIONS category and the
 * month filter, and ListPages merges each successful page into the data list the adapter shows.
 * Reaching the end of the list calls onLoadMore, which goes through pages.loadMore back into
 * getData with isLoadMore set. A failure of such a further page then goes to pages.loadMoreFailed
 * instead of the full-screen error. Every new query (the first load, a month chosen or reset, a
 * retry) first sets pages.current to 1, so the list restarts from the first page.
 */
package com.ats.hospital.presenter.ui.fragments.medications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentMedicationsListBinding
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.MedicationAdapter
import com.ats.hospital.presenter.ui.adapters.ListPages
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.custom.monthpicker.MonthPickerDialog
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * The patient's prescriptions: the timeline of the MEDICATIONS category with its pharmacy
 * status, paged and filtered by month; a row opens MedicationDetailsFragment with its medicines.
 * Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class MedicationListFragment : Hilt_MedicationListFragment(), MedicationAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {

    lateinit var binding: FragmentMedicationsListBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var adapter: MedicationAdapter
    /**
     * The adapter and ListPages both read and change this one list.
     */
    private val data = arrayListOf<TimelineItem>()

    /**
     * Holds the page to request in current and merges pages into data; it is created in initUI
     * before the first getData, which reads pages.current.
     */
    lateinit var pages: ListPages<TimelineItem>
    /**
     * Number of rows asked for per page.
     */
    private val pageSize = 10

    /**
     * "null" (the text) means no month filter.
     */
    var selectedMonth = "null"
    /**
     * Set together with selectedMonth and sent unchanged to getTimelineList.
     */
    var selectedYear = "null"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_medications_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // Each state set through setUiState below shows through one of these bound layouts,
            // all reading the same uiState.
            lytLoading.loading = this@MedicationListFragment.viewModel.uiState
            serverError.uiStateServerError = this@MedicationListFragment.viewModel.uiState
            serverError.error = this@MedicationListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@MedicationListFragment.viewModel
            noInternet.noInternetConnection = this@MedicationListFragment.viewModel.uiState
            noInternet.emptyLayout = this@MedicationListFragment.viewModel
            lytEmpty.uiEmptyList = this@MedicationListFragment.viewModel.uiState
            lytEmpty.empty = this@MedicationListFragment.viewModel.emptyErrorHint
        }
        // Routes the retry actions of the error layouts to this fragment's retry callbacks.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * The title and back button are set on every resume, so they are set again when this fragment
     * returns to the front after the details screen has set its own title.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.service_cate_medications))
        (activity as SharedActivity).showBackButton(true)
    }

    private fun initUI() {
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = MedicationAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)
        // ListPages receives the shared list, the RecyclerView, the adapter's setLoaded and a
        // factory for TimelineItem(false) rows; getData marks every row from the server with item
        // set to true, which sets them apart from rows built by that factory.
        pages = ListPages(data, binding.recList, adapter::setLoaded) { TimelineItem(false) }

        binding.ivFilter.setOnClickListener { showMonthPicker() }

        // The first request asks for page 1.
        pages.current = 1
        getData()
    }

    private fun showMonthPicker() {
        // The picker opens on the current month and year, and years run from 2000 to the current
        // one, so later years cannot be chosen.
        val calendar = Calendar.getInstance()
        MonthPickerDialog.Builder(
            requireActivity(),
            object : MonthPickerDialog.OnDateSetListener {
                override fun onDateSet(selectedMonth1: Int, selectedYear1: Int) {
                    // The picker's month is zero-based.
                    selectedMonth = (selectedMonth1 + 1).toString()
                    // Example: choosing the fourth month (picker index 3) in the current year
                    // sends month "4" with that year as text.
                    selectedYear = selectedYear1.toString()
                    // A new filter restarts paging; the fresh query's loading step clears the rows
                    // already shown.
                    pages.current = 1
                    getData()
                }

                override fun onReset() {
                    // Reset restores the "null" text on both fields and reloads from page 1.
                    selectedMonth = "null"
                    selectedYear = "null"
                    pages.current = 1
                    getData()
                }
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH]
        ).setActivatedMonth(calendar[Calendar.MONTH])
            .setMinYear(2000)
            .setActivatedYear(calendar[Calendar.YEAR])
            .setMaxYear(calendar[Calendar.YEAR])
            .setTitle(getString(R.string.select_month_year))
            .build().show()
    }

    override fun onItemClicked(view: View, item: TimelineItem) {
        val fragment = MedicationDetailsFragment()
        // The whole row travels to the details screen as a Serializable, under the key that screen
        // reads.
        fragment.arguments = Bundle().apply { putSerializable("KEY_TIMELINE_ITEM", item) }
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.shared_frame_layout, fragment, true
        )
    }

    /**
     * isLoadMore is false for a fresh query and true only when called from onLoadMore; it decides
     * whether a state changes the whole screen or goes only to the paging in ListPages.
     */
    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // While loading more, a missing network only ends that page attempt, and the rows
            // already shown stay.
            if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // A selected patient account is required, since patientId uses !!.
        viewModel.getTimelineList(
            pageSize = pageSize,
            pageNo = pages.current,
            type = ServiceCategories.MEDICATIONS.value,
            month = selectedMonth,
            year = selectedYear,
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
        ).observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // Only a fresh query clears the rows and shows the full loading layout; a
                    // further page keeps what is already shown.
                    if (!isLoadMore) {
                        viewModel.setUiState(UIState.LOADING)
                        data.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                Status.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    val list = resource.data as? ArrayList<TimelineItem>
                    list?.forEach { it.item = true }
                    // merge gets isLoadMore and the empty-list text along with the view model, so
                    // the empty state and the choice between appending and replacing are left to
                    // ListPages.
                    pages.merge(viewModel, list, isLoadMore, getString(R.string.empty_data_list))
                }
                // A failed further page keeps the list and only tells ListPages; a failed fresh
                // query shows the server error with its message, or an empty hint.
                Status.FAILURE, Status.ERROR -> if (isLoadMore) pages.loadMoreFailed() else {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        })
    }

    override fun onLoadMore() {
        // pages.loadMore receives this fragment and the call to run; the page request itself
        // always goes through getData with isLoadMore true.
        pages.loadMore(this) { getData(isLoadMore = true) }
    }

    override fun onNoInternetRetryClicked() {
        // A retry restarts from the first page, as a fresh query.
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
