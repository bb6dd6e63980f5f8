/*
 * Shows a patient's radiology timeline as a paged list, with an optional month and year filter.
 * onViewCreated sets up the adapter and loads the first page. getData then asks DashboardVM for
 * that page and maps each result status to a UI state: loading, success, empty list, server error
 * or network error. The rows in data are handed to RadiologyAdapter, and each change to data is
 * followed by a notify call. The adapter's load-more callback adds a footer row, moves currentPage
 * forward and calls getData in append mode.
 */
package com.ats.hospital.presenter.ui.fragments.radiology

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentRadiologyListBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.RadiologyAdapter
import com.ats.hospital.presenter.ui.custom.monthpicker.MonthPickerDialog
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class RadiologyListFragment :
    RadiologyAdapter.AdapterActionListener, EmptyLayoutCallbacks,
    ValidationCallbacks, OnLoadMoreListener, Hilt_RadiologyListFragment() {

    lateinit var binding: FragmentRadiologyListBinding

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }
    lateinit var adapter: RadiologyAdapter
    lateinit var patientInfo: DrdPatient
    /**
     * Passed to RadiologyAdapter at construction; during a load more its last entry is the
     * TimelineItem(false) footer added by onLoadMore.
     */
    private val data: ArrayList<TimelineItem> = ArrayList()
    /**
     * One-based page sent to the server; with pageSize 10, page 3 asks for rows 21 to 30.
     */
    var currentPage = 1
    private val pageSize = 10


    /**
     * The text "null", not a Kotlin null, means no filter, and getData sends it as it is for both
     * month and year.
     */
    var selectedMonth = "null"
    var selectedYear = "null"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radiology_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Each included layout gets the same uiState, so one setUiState call decides which of
        // loading, error, no-internet or empty is shown.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)
        // Registers this fragment so the retry buttons of the error layouts reach
        // onNoInternetRetryClicked and onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only in doctor mode is patientInfo set from the arguments; otherwise it stays
        // uninitialized and getData falls back to the selected patient account.
        if (isComesFromDoctor)
            patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient

        initUI()
    }
    override fun onResume() {
        super.onResume()
        // The host activity is cast by mode, so doctor mode needs DoctorDetailsActivity and the
        // other mode needs SharedActivity, or the cast throws.
        if (!isComesFromDoctor) {
            (activity as SharedActivity).setTitle(getString(R.string.service_cate_radiology))
            (activity as SharedActivity).getBackButton().setOnClickListener {
                (activity as SharedActivity).onBackPressed()
            }
        } else {
            (activity as DoctorDetailsActivity).setTitle(getString(R.string.service_cate_radiology))
            (activity as DoctorDetailsActivity).getBackButton().setOnClickListener {
                (activity as DoctorDetailsActivity).onBackPressed()
            }
        }

        binding.ivFilter.setOnClickListener {
            val cal = Calendar.getInstance()
            // The picker starts on the current month and year and allows years from 2000 to the
            // current year.
            MonthPickerDialog.Builder(
                requireActivity(),
                object : MonthPickerDialog.OnDateSetListener {
                    override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                        // Adds one to the picked month, so a picked value of 2 is stored as "3";
                        // the list then reloads from page 1.
                        this@RadiologyListFragment.selectedMonth = (selectedMonth+1).toString()
                        this@RadiologyListFragment.selectedYear = selectedYear.toString()
                        currentPage = 1
                        getData(isLoadMore = false, pageNo = 1)
                    }

                    override fun onReset() {
                        this@RadiologyListFragment.selectedMonth = "null"
                        this@RadiologyListFragment.selectedYear = "null"
                        currentPage = 1
                        // No pageNo is passed, so getData uses currentPage, which was set back to
                        // 1 just above.
                        getData(isLoadMore = false)
                    }
                }, cal[Calendar.YEAR], cal[Calendar.MONTH]
            )
                .setActivatedMonth(cal[Calendar.MONTH])
                .setMinYear(2000)
                .setActivatedYear(cal[Calendar.YEAR])
                .setMaxYear(cal[Calendar.YEAR])
                .setTitle(getString(R.string.select_month_year))
                .setOnMonthChangedListener { selectedMonth -> Log.d("TAG", "Selected month : $selectedMonth") }
                .setOnYearChangedListener { selectedYear -> Log.d("TAG", "Selected year : $selectedYear") }
                .build().show()
        }
    }
    private fun initUI() {
        binding.recList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = RadiologyAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        // Set up before any data has loaded; rows arrive later through getData.
        adapter.notifyDataSetChanged()

        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)
        getData(isLoadMore = false)
    }

    override fun onItemClicked(view: View, item: TimelineItem) {
        // In doctor mode the fragment's own arguments are passed on, so the details fragment also
        // gets KEY_DR_PATIENT along with the item.
        val bundle = if (isComesFromDoctor) requireArguments() else Bundle()
        bundle.putSerializable("KEY_TIMELINE_ITEM", item)
        val mFragment = RadiologyDetailsFragment()
        mFragment.arguments = bundle

        if (isComesFromDoctor)
            // Doctor mode shows the details in details_frame_layout, the other mode in
            // shared_frame_layout.
            FragmentHelper.navigateToFragment(requireActivity(), requireFragmentManager(), R.id.details_frame_layout, mFragment, true)
        else
            FragmentHelper.navigateToFragment(requireActivity(), fragmentManager, R.id.shared_frame_layout, mFragment, true)
    }

    override fun onNoInternetRetryClicked() {
        getData(isLoadMore = false)
    }

    override fun onServerErrorRetryClicked() {
        getData(isLoadMore = false)
    }

    override fun onFailure(message: String, resourceId: Int) {}

    override fun onSuccess(message: String) {}

    /**
     * A null pageNo means currentPage; isLoadMore chooses between appending after the footer is
     * removed and replacing the whole list.
     */
    fun getData(pageNo: Int? = null, isLoadMore: Boolean) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Outside doctor mode a selected patient account must exist, or the non-null assertion
            // throws.
            val patientId = if (::patientInfo.isInitialized) patientInfo.patientId.toLong()
            else DataHelper.getSelectedPatientAccount()?.patientId!!

            // Each call observes a new request result for the view's lifecycle, so results stop
            // coming once the view is destroyed.
            viewModel.getTimelineList(pageSize, pageNo ?: currentPage, ServiceCategories.RADIOLOGY.value, month = selectedMonth, year = selectedYear, patientId = patientId).observe(
                viewLifecycleOwner
            ) {
                it.let { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            // If the data is not an ArrayList, the safe cast gives null and the
                            // result is handled as an empty list.
                            val list = resource.data as? ArrayList<TimelineItem>
                            // Marks each fetched row with true, unlike the TimelineItem(false)
                            // footer that onLoadMore adds.
                            list?.forEach { item -> item.setItem(true) }
                            if (currentPage == 1)
                                RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)

                            if (!list.isNullOrEmpty()) {
                                if (isLoadMore) {
                                    // Removes the footer before appending; with 10 rows plus the
                                    // footer, index 10 is removed and position 10 is notified,
                                    // since size is 10 afterwards.
                                    data.removeAt(data.size - 1)
                                    adapter.notifyItemRemoved(data.size)
                                    adapter.setLoaded()
                                } else
                                    data.clear()
                                data.addAll(list)
                                adapter.notifyDataSetChanged()
                            } else { // Empty Data
                                if (isLoadMore) {
                                    data.apply {
                                        if (isNotEmpty()) {
                                            removeAt(data.size - 1)
                                            adapter.notifyItemRemoved(data.size)
                                            currentPage -= 1
                                        }
                                    }
                                    adapter.setLoaded()
                                    /* An empty load-more result steps the current page back,
                                       so the next load more asks for the same page again. */
                                } else {
                                    // Only an empty first load or reload shows the empty layout;
                                    // an empty load more leaves the rows in place.
                                    viewModel.setUiState(UIState.EMPTY_LIST)
                                    viewModel.emptyErrorHint.value = EmptyListModel(getString(R.string.empty_data_list))
                                }
                            }
                        }
                        Status.LOADING -> {
                            // A load more keeps the rows and the footer on screen, and only a full
                            // reload clears them and shows the loading layout.
                            if (!isLoadMore) {
                                viewModel.setUiState(UIState.LOADING)
                                data.clear()
                                adapter.notifyDataSetChanged()
                            }
                        }
                        Status.FAILURE -> {
                            // FAILURE and ERROR are handled the same way, and both need a non-null
                            // message for the assertion below.
                            if (isLoadMore) endFailedLoadMore()
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(resource.message!!)
                        }
                        Status.ERROR -> {
                            if (isLoadMore) endFailedLoadMore()
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(resource.message!!)
                        }
                        else -> {}
                    }
                }
            }
        } else {
            // Offline, the rows are cleared and the network error layout is shown; its retry
            // reloads with currentPage.
            if (isLoadMore) endFailedLoadMore()
            data.clear()
            adapter.notifyDataSetChanged()
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    // Removes the loading footer after a failed load more and sets paging back to the first page,
    // which the retry reloads as the whole list.
    private fun endFailedLoadMore() {
        // Guarded so an empty list is not indexed at -1.
        if (data.isNotEmpty()) {
            data.removeAt(data.size - 1)
            adapter.notifyItemRemoved(data.size)
        }
        // After this reset, retrying asks for page 1 again instead of the page that failed.
        currentPage = 1
        adapter.setLoaded()
    }

    override fun onLoadMore() {
        // The footer row is shown at once, and the request follows after a 2000 ms delay.
        data.add(TimelineItem(false))
        adapter.notifyDataSetChanged()
        Handler().postDelayed({
            try {
                // currentPage is moved forward only when the delay ends, so after page 1 the
                // request asks for page 2.
                currentPage += 1
                getData(isLoadMore = true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 2000) // delay in milliseconds
    }
}
