/*
 * Shows the selected patient's medical reports ten at a time, with a month filter and more rows
 * loaded on request. initUI sets up the adapter and a ListPages over the same data list, and
 * ListPages holds the current page. getData asks the view model for one page of the
 * MEDICAL_REPORTS timeline and observes the LiveData. A first load sets the screen state, while a
 * load-more hands its result or failure to pages instead. Changing the filter or retrying resets
 * pages.current to 1 before loading, and a row's PDF action opens PdfActivity.
 */
package com.ats.hospital.presenter.ui.fragments.medicalReport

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
import com.ats.hospital.databinding.FragmentMedicalReportBinding
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.MedicalReportAdapter
import com.ats.hospital.presenter.ui.adapters.ListPages
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.custom.monthpicker.MonthPickerDialog
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * The patient's medical reports: the timeline of the MEDICAL_REPORTS category, paged and
 * filtered by month like the lab list; the PDF icon of a row opens the report in PdfActivity.
 * Hosted by SharedActivity.
 */
@AndroidEntryPoint(BaseFragment::class)
class MedicalReportFragment : Hilt_MedicalReportFragment(), MedicalReportAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {

    lateinit var binding: FragmentMedicalReportBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Lazily created on first use in onCreateView, with this fragment in both trailing factory
     * arguments.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var adapter: MedicalReportAdapter
    /**
     * Shared by the adapter and pages, and cleared and refilled in place.
     */
    private val data = arrayListOf<TimelineItem>()

    /**
     * Built in initUI over data, the list and the adapter's setLoaded. getData reads its current
     * field as the page number.
     */
    lateinit var pages: ListPages<TimelineItem>
    private val pageSize = 10

    /**
     * "null" (the text) means no month filter, as for the lab list.
     */
    var selectedMonth = "null"
    var selectedYear = "null"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_medical_report, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@MedicalReportFragment.viewModel.uiState
            serverError.uiStateServerError = this@MedicalReportFragment.viewModel.uiState
            serverError.error = this@MedicalReportFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@MedicalReportFragment.viewModel
            noInternet.noInternetConnection = this@MedicalReportFragment.viewModel.uiState
            noInternet.emptyLayout = this@MedicalReportFragment.viewModel
            lytEmpty.uiEmptyList = this@MedicalReportFragment.viewModel.uiState
            lytEmpty.empty = this@MedicalReportFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        (activity as SharedActivity).setTitle(getString(R.string.fragment_medical_report_title))
        (activity as SharedActivity).showBackButton(true)

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter also gets the RecyclerView, and it calls back into onLoadMore through the
        // listener set below.
        adapter = MedicalReportAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)
        // getData marks rows from the server with item = true, which sets them apart from the
        // TimelineItem(false) rows this lambda builds.
        pages = ListPages(data, binding.recList, adapter::setLoaded) { TimelineItem(false) }

        binding.ivFilter.setOnClickListener { showMonthPicker() }

        getData()
    }

    private fun showMonthPicker() {
        val calendar = Calendar.getInstance()
        // The picker opens on the current month and year, and it allows years from 2000 up to the
        // current one.
        MonthPickerDialog.Builder(
            requireActivity(),
            object : MonthPickerDialog.OnDateSetListener {
                override fun onDateSet(selectedMonth1: Int, selectedYear1: Int) {
                    // The picker's month is zero-based.
                    selectedMonth = (selectedMonth1 + 1).toString()
                    selectedYear = selectedYear1.toString()
                    // Example: the picker's 11 is stored as "12". A new filter then restarts
                    // paging from page 1, so older pages are not merged into it.
                    pages.current = 1
                    getData()
                }

                override fun onReset() {
                    // Reset clears both values and also restarts at page 1.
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

    /**
     * The bundle carries the row's service item number as KEY_FILE_NAME, KEY_NEED_TO_GENERATE true
     * and KEY_DO_SHARE false. It also carries a GeneratePDFRequest built from the row's company,
     * report name and parameters.
     */
    override fun onPdfClicked(view: View, item: TimelineItem) {
        val bundle = Bundle()
        bundle.putString("KEY_FILE_NAME", item.getServiceItemNo())
        bundle.putBoolean("KEY_NEED_TO_GENERATE", true)
        bundle.putSerializable(
            "KEY_PDF_REQUEST",
            GeneratePDFRequest(item.getCOMPANYID(), item.getREPORTNAME(), item.getREPORTPARAMETERS())
        )
        bundle.putBoolean("KEY_DO_SHARE", false)
        ActivityHelper.goToActivity(requireContext(), PdfActivity::class.java, false, bundle)
    }

    /**
     * A first load (isLoadMore false) drives uiState, while a load-more reports only to pages, so
     * the rows already shown stay. Without a network, a load-more is marked failed and a first
     * load shows the no-internet layout. Each call observes a new LiveData for page pages.current
     * with the current month and year.
     */
    fun getData(isLoadMore: Boolean = false) {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (isLoadMore) pages.loadMoreFailed() else viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        viewModel.getTimelineList(
            pageSize = pageSize,
            pageNo = pages.current,
            type = ServiceCategories.MEDICAL_REPORTS.value,
            month = selectedMonth,
            year = selectedYear,
            patientId = DataHelper.getSelectedPatientAccount()?.patientId!!
        ).observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // A load-more keeps the rows already shown and its loading row.
                    if (!isLoadMore) {
                        viewModel.setUiState(UIState.LOADING)
                        data.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                // The as? cast gives null if the data is not an ArrayList, and the element type is
                // not checked. pages.merge receives the rows, the load-more flag and the text for
                // the empty state.
                Status.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    val list = resource.data as? ArrayList<TimelineItem>
                    list?.forEach { it.item = true }
                    pages.merge(viewModel, list, isLoadMore, getString(R.string.empty_data_list))
                }
                // A failed load-more only tells pages, while a failed first load shows the server
                // error.
                Status.FAILURE, Status.ERROR -> if (isLoadMore) pages.loadMoreFailed() else {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        })
    }

    /**
     * pages.loadMore receives this fragment and a lambda that runs getData with isLoadMore true.
     */
    override fun onLoadMore() {
        pages.loadMore(this) { getData(isLoadMore = true) }
    }

    /**
     * A retry starts again from page 1 and keeps the chosen month filter.
     */
    override fun onNoInternetRetryClicked() {
        pages.current = 1
        getData()
    }

    override fun onServerErrorRetryClicked() {
        pages.current = 1
        getData()
    }

    /**
     * The validation callbacks are not used here, so both are empty.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
