/*
 * Shows a patient's visits as a paged list grouped by day, and lets the user filter by month and
 * year, open a visit's details or rate a visit. getTimelineItems asks DashboardVM for one page of
 * visit timeline items and observes the result. On success it merges the page into originalList,
 * regroups everything fetched so far by service day, and rebuilds data as a flat list of day
 * headers, each followed by its items, which PatientVisitsAdapter renders. Paging starts from the
 * adapter's onLoadMore callback, which appends a placeholder row, advances currentPage and
 * requests the next page; the placeholder is removed when that page arrives or fails. Every
 * request reads currentPage, selectedMonth and selectedYear, so filter changes, retries and a
 * successful rating set currentPage back to 1 before fetching.
 */
package com.ats.hospital.presenter.ui.fragments.doctor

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
import com.ats.hospital.databinding.FragmentPatientVisitsBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.PatientVisitsAdapter
import com.ats.hospital.presenter.ui.bottomsheets.EvaluationBottomSheet
import com.ats.hospital.presenter.ui.custom.monthpicker.MonthPickerDialog
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class PatientVisitsFragment : Hilt_PatientVisitsFragment(), PatientVisitsAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {
    /**
     * Set only in the doctor flow; getTimelineItems checks whether it is initialized to decide
     * where the patient id comes from.
     */
    lateinit var patientInfo: DrdPatient
    lateinit var binding: FragmentPatientVisitsBinding
    lateinit var adapter: PatientVisitsAdapter

    /**
     * Holds String day headers and TimelineItem rows, plus a trailing placeholder item while a
     * page loads; the adapter shares this same list, so every change here must be followed by a
     * notify call.
     */
    var data: ArrayList<Any> = ArrayList()
    /**
     * Page index starting at 1 that is sent with each request; onLoadMore increments it and
     * undoLoadMore steps it back.
     */
    var currentPage:Int = 1
    private val pageSize = 30
    /**
     * Every item fetched so far for the current filter, across all pages; data is rebuilt from it
     * after each successful page.
     */
    var originalList: ArrayList<TimelineItem> = ArrayList()

    /**
     * The literal text "null" is what getTimelineList receives when no month filter is chosen, and
     * onReset restores it.
     */
    var selectedMonth = "null"
    var selectedYear = "null"
    private var scrollToBottom=false

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    val viewModel by viewModels<DashboardVM> {
        DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Binds the loading, server error, no internet and empty overlays to the view model's UI
     * state, so each setUiState call in getTimelineItems decides which overlay shows; the fragment
     * registers itself for the retry callbacks it overrides below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_patient_visits, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.lytLoading.setLoading(viewModel.getUiState())
        binding.serverError.setUiStateServerError(viewModel.getUiState())
        binding.serverError.setError(viewModel.getServerErrorHint())
        binding.noInternet.setNoInternetConnection(viewModel.getUiState())
        binding.lytEmpty.setUiEmptyList(viewModel.getUiState())
        binding.lytEmpty.setEmpty(viewModel.getEmptyErrorHint())
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the doctor flow the patient arrives in the arguments under KEY_DR_PATIENT; otherwise
        // patientInfo stays uninitialized.
        if (this.isComesFromDoctor) {
            patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient
        }
        // Fields outlive the view, for example when the fragment comes back from the back stack,
        // so already loaded rows only need a new adapter and no fetch.
        if (data.isNotEmpty()){
            setUpList()
        }
        else {
            initUI()
        }
    }

    override fun onResume() {
        super.onResume()
        // Guarded because the click listener needs the binding created in onCreateView.
        if (::binding.isInitialized) {
            binding.ivFilter.setOnClickListener {
                val calendar: Calendar = Calendar.getInstance();
                val builder: MonthPickerDialog.Builder = MonthPickerDialog.Builder(this.requireActivity(),
                    object : MonthPickerDialog.OnDateSetListener {
                        override fun onDateSet(selectedMonth1: Int, selectedYear1: Int) {
                            // The picker month is zero-based, as the Calendar.MONTH value passed
                            // to it is, so choosing March gives 2 and is sent as "3".
                            selectedMonth = (selectedMonth1 + 1).toString()
                            selectedYear = selectedYear1.toString()
                            // Both lists are emptied and the adapter notified before page 1 is
                            // fetched, so rows from the previous month disappear at once.
                            originalList.clear()
                            data.clear()
                            adapter.notifyDataSetChanged()
                            currentPage=1
                            getTimelineItems(false)
                        }

                        // The lists are not cleared here; the first-page success path replaces
                        // them, or shows the empty state if nothing comes back.
                        override fun onReset() {
                            currentPage = 1
                            selectedMonth = "null"
                            selectedYear = "null"
                            getTimelineItems(false)
                        }
                    }, calendar[Calendar.YEAR], calendar[Calendar.MONTH]
                )
                // Years can be chosen from 2000 up to the current year, and the picker opens on
                // the current month.
                builder.setActivatedMonth(calendar[Calendar.MONTH]).setMinYear(2000)
                    .setActivatedYear(calendar[Calendar.YEAR]).setMaxYear(calendar[Calendar.YEAR])
                    .setTitle(getString(R.string.select_month_year)).setOnMonthChangedListener(object :
                        MonthPickerDialog.OnMonthChangedListener {
                        override fun onMonthChanged(selectedMonth: Int) {
                            Log.d("TAG", "Selected month : " + selectedMonth)
                        }
                    }).setOnYearChangedListener(object : MonthPickerDialog.OnYearChangedListener {
                        override fun onYearChanged(selectedYear: Int) {
                            Log.d("TAG", "Selected year : " + selectedYear)
                        }
                    }).build().show()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initUI() {
        // The host activity differs by flow, so the title and back button come from whichever
        // activity matches isComesFromDoctor.
        if (this.isComesFromDoctor) {
            (activity as DoctorDetailsActivity).setTitle(getString(R.string.patient_visits))
            (activity as DoctorDetailsActivity).getBackButton().setOnClickListener {
                (activity as DoctorDetailsActivity).onBackPressed()
            }
        } else {
            (activity as SharedActivity).setTitle(getString(R.string.patient_visits))
            (activity as SharedActivity).getBackButton().setOnClickListener {
                (activity as SharedActivity).onBackPressed()
            }
        }
        // A full reload starts from empty lists; this path is also used after a successful rating.
        data.clear()
        originalList.clear()
        setUpList()
        getTimelineItems(false)
    }

    private fun setUpList() {
        binding.rvVisits.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // The adapter receives the data list itself, not a copy, together with the RecyclerView.
        adapter = PatientVisitsAdapter(requireContext(), data,binding.rvVisits)
        binding.rvVisits.adapter = adapter
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)
    }

    override fun onItemClicked(view: View, position: Int, item: TimelineItem) {
        // In the doctor flow the fragment's own arguments bundle is reused, so KEY_DR_PATIENT
        // passes on to the details screen along with the timeline item.
        var bundle: Bundle = Bundle()
        if (this.isComesFromDoctor) {
            bundle = requireArguments()
        }
        // The container id follows the same flow split as initUI, and the transaction is added to
        // the back stack.
        val detailsFragment = PatientVisitDetailsFragment()
        bundle.putSerializable("KEY_TIMELINE_ITEM", item)
        detailsFragment.arguments = bundle
        // replacing fragment
        FragmentHelper.navigateToFragment(requireActivity(), fragmentManager, if (this.isComesFromDoctor) R.id.details_frame_layout else R.id.shared_frame_layout, detailsFragment, true)
    }

    /**
     * The rating sheet lives in the child fragment manager; after a successful rating the whole
     * list is reloaded from page 1.
     */
    override fun onEvaluateClicked(view: View, position: Int, item: TimelineItem) {
        val bundle = Bundle()
        bundle.putSerializable("KEY_TIMELINE_ITEM", item)
        val manager = childFragmentManager
        val sheet: EvaluationBottomSheet =
            EvaluationBottomSheet.newInstance(bundle)
        sheet.show(manager, sheet.tag)
        sheet.setDialogActions(object : EvaluationBottomSheet.IDialogActions {
            override fun onSuccessRating() {
                currentPage = 1
                initUI()
            }
        })
    }

    override fun onNoInternetRetryClicked() {
        currentPage = 1
        // setLoaded lets the adapter trigger load-more again after the failed attempt.
        adapter.setLoaded()
        getTimelineItems(false)
    }

    override fun onServerErrorRetryClicked() {
        currentPage = 1
        getTimelineItems(false)
    }

    /**
     * Reverses onLoadMore. After the placeholder is removed, data.size equals its old index:
     * eleven rows with the placeholder at index 10 leave ten rows, and notifyItemRemoved(10) is
     * called.
     */
    private fun undoLoadMore() {
        currentPage--
        if (data.isNotEmpty()) {
            data.removeAt(data.size-1)
            adapter.notifyItemRemoved(data.size)
        }
        adapter.setLoaded()
    }

    fun getTimelineItems(isLoadMore: Boolean) {
        if (NetworkUtils.isNetworkAvailable()) {
            // The doctor flow uses the passed patient; otherwise the account chosen in DataHelper
            // supplies the id.
            val patientId = if (this::patientInfo.isInitialized) {
                patientInfo.patientId.toLong()
            } else {
                val item: PatientRelativeItem? = DataHelper.getSelectedPatientAccount()
                item?.patientId
            }
            // Each call observes a new LiveData tied to the view lifecycle, so observers end when
            // the view is destroyed.
            viewModel.getTimelineList(pageSize,currentPage ,
                ServiceCategories.VISITS.value,selectedMonth,selectedYear,patientId!!
            ).observe(viewLifecycleOwner, {

                it.let { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            // Only a first-page load hides the list behind the loading overlay;
                            // during load-more the placeholder row shows progress instead.
                            if (!isLoadMore) {
                                viewModel.setUiState(UIState.LOADING)
                                binding.rvVisits.visibility = View.GONE
                            }
                        }
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            // A result that is not an ArrayList is treated as an empty page. Each
                            // fetched item gets setItem(true), whereas the placeholder from
                            // onLoadMore is built with false.
                            val list = (resource.data as? ArrayList<TimelineItem>) ?: ArrayList<TimelineItem>()
                            for (item in list){
                                item.setItem(true)
                            }

                            // A first page replaces the accumulated items, while load-more appends
                            // to them.
                            if (!isLoadMore){
                                originalList.clear()
                            }
                            originalList.addAll(list)


                            if (list.isNotEmpty()) {
                                if (isLoadMore){
                                    // Removes the placeholder before the headers and rows are
                                    // rebuilt.
                                    if (data.isNotEmpty())
                                    {
                                        data.removeAt(data.size-1)
                                        adapter.notifyItemRemoved(data.size)
                                        adapter.setLoaded()
                                    }

                                    if(binding.rvVisits.visibility != View.VISIBLE) {
                                        binding.rvVisits.visibility = View.VISIBLE
                                    }
                                }else{
                                    data.clear()
                                }

                                // visits grouped by day, each day header followed by its items
                                val sortedMap = originalList.groupBy {
                                    DateUtils.changeDateFormat(it.SERVICEDATE, "dd-MM-yyyy HH:mm", "dd-MM-yyyy")
                                }
                                // data is always rebuilt from all of originalList. groupBy keeps
                                // the order in which each day first appears: two items on day A
                                // followed by one on day B give [A, item, item, B, item].
                                data.clear()
                                sortedMap.forEach { (key, value) ->
                                    data.add(key)
                                    value.forEach {
                                        data.add(it)
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                binding.rvVisits.visibility = View.VISIBLE
                            }  else {
                                // On load-more an empty page only drops the placeholder; on a
                                // first page it clears the list and shows the empty-state overlay.
                                if (isLoadMore){
                                    data.removeAt(data.size-1)
                                    adapter.notifyItemRemoved(data.size)
                                    adapter.setLoaded()
                                }
                                else{
                                    data.clear()
                                    adapter.notifyDataSetChanged()
                                    viewModel.setUiState(UIState.EMPTY_LIST)
                                    viewModel.getEmptyErrorHint().value =
                                        EmptyListModel(getString(R.string.empty_data_list))
                                }
                            }
                        }
                        // FAILURE and ERROR are handled the same way: load-more is rolled back and
                        // the server message is shown.
                        Status.FAILURE -> {
                            if (isLoadMore) {
                                undoLoadMore()
                            }
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.getServerErrorHint().value =
                                ServerErrorModel(resource.message!!)
                        }
                        Status.ERROR -> {
                            if (isLoadMore) {
                                undoLoadMore()
                            }
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.getServerErrorHint().value =
                                ServerErrorModel(resource.message!!)
                        }
                        else -> {

                        }
                    }
                }
            })
        } else {
            // No request is made while offline; only the no-internet overlay is shown.
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * The placeholder appears at once, while the request for the next page starts 2000 ms later
     * through a Handler on the current thread's looper.
     */
    override fun onLoadMore() {
        data.add(TimelineItem(false))
        adapter.notifyDataSetChanged()
        val handler = Handler()
        handler.postDelayed({
            try {
                currentPage++
                getTimelineItems(true)
            }
            catch (ex:Exception){
                ex.printStackTrace()
                // This catches only exceptions thrown while the request is being set up; failures
                // reported later through the observer are rolled back in getTimelineItems.
                undoLoadMore()
            }
        }, 2000)
    }

    /**
     * Neither validation callback has any effect in this fragment.
     */
    override fun onSuccess(message: String) {
    }

    override fun onFailure(message: String, resourceId: Int) {
    }

}
