/*
 * Shows a patient's lab results as a paged list that can be filtered by month, either for the
 * account's selected patient or for a patient handed over by the doctor screens. getData asks
 * DashboardVM for one page of timeline items and observes the returned LiveData. The result moves
 * the shared uiState between the loading, success, empty, server-error and network-error layouts
 * bound in onCreateView. When the adapter calls onLoadMore, a placeholder row is appended,
 * currentPage advances and the next page is appended rather than replacing the list. The month
 * picker and the retry callbacks reset currentPage to 1 and fetch again.
 */
package com.ats.hospital.presenter.ui.fragments.lab

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentLabListBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.LabAdapter
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.custom.monthpicker.MonthPickerDialog
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

/**
 * Hilt generates Hilt_LabListFragment on top of BaseFragment and injects viewModelAssistedFactory
 * through it, while the fragment itself serves as the adapter, empty-layout, validation and
 * load-more callback.
 */
@AndroidEntryPoint(BaseFragment::class)
class LabListFragment : Hilt_LabListFragment(),
    LabAdapter.AdapterActionListener,
    EmptyLayoutCallbacks ,ValidationCallbacks,OnLoadMoreListener{

    lateinit var  binding: FragmentLabListBinding
    /**
     * Only set in the doctor flow, and getData checks whether it is initialized to decide where
     * the patient id comes from.
     */
    lateinit var patientInfo:DrdPatient

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory

    /**
     * Created lazily on first access, which happens in onCreateView, with this fragment passed to
     * provideFactory for both callback parameters.
     */
    val viewModel: DashboardVM by viewModels {
        DashboardVM.provideFactory(
            viewModelAssistedFactory,
            this,
            this
        )
    }
    lateinit var adapter: LabAdapter
    /**
     * The adapter is built over this same list, so it is only changed in place and followed by an
     * adapter notification; during a load-more its last row is the placeholder.
     */
    private val data = arrayListOf<TimelineItem>()

    /**
     * One-based page index: onLoadMore raises it before fetching and rollBackLoadMore lowers it
     * again, so a failed or empty page is requested once more next time.
     */
    var currentPage = 1
    private val pageSize = 10
    /**
     * The literal string "null" is what getTimelineList receives when no month filter is set, and
     * onReset puts it back; once a month is picked it holds the month number counted from 1.
     */
    var selectedMonth = "null"
    var selectedYear = "null"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_lab_list, container, false
        )

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LabListFragment.viewModel
            // Every included layout gets the same uiState LiveData, so each one shows or hides
            // itself from the current state.
            lytLoading.loading = this@LabListFragment.viewModel.uiState
            serverError.uiStateServerError=this@LabListFragment.viewModel.uiState
            serverError.error=this@LabListFragment.viewModel.serverErrorHint
            noInternet.noInternetConnection=this@LabListFragment.viewModel.uiState
            lytEmpty.uiEmptyList=this@LabListFragment.viewModel.uiState
            lytEmpty.empty=this@LabListFragment.viewModel.emptyErrorHint
        }

        // Registers the fragment so the retry overrides below are the ones the empty and error
        // layouts call.
        viewModel.setEmptyLayoutCallbacks(this@LabListFragment)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The doctor flow must supply a DrdPatient under KEY_DR_PATIENT; if it is missing, the
        // cast throws.
        if (isComesFromDoctor){
            patientInfo = requireArguments().getSerializable(
                "KEY_DR_PATIENT"
            ) as DrdPatient

        }


        // Runs after patientInfo is read, because initUI ends with getData, which needs the
        // patient id.
        initUI()
    }


    private fun initUI() {
        // The host activity must be SharedActivity outside the doctor flow and
        // DoctorDetailsActivity inside it, or the cast fails.
        if (!isComesFromDoctor) {
            (activity as SharedActivity).setTitle(getString(R.string.service_cate_labs))
            (activity as SharedActivity).getBackButton().setOnClickListener { (activity as SharedActivity).onBackPressed() }

        } else {
            (activity as DoctorDetailsActivity).setTitle(getString(R.string.service_cate_labs))
            (activity as DoctorDetailsActivity).getBackButton().setOnClickListener {
                (activity as DoctorDetailsActivity).onBackPressed() }

        }


        binding.recList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        adapter = LabAdapter(requireContext(), data, binding.recList)
        binding.recList.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)

        binding.ivFilter.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens on the current month and year and only allows years from 2000 up to
            // the current year.
            MonthPickerDialog.Builder(
                requireActivity(),
                object : MonthPickerDialog.OnDateSetListener {
                    override fun onDateSet(selectedMonth1: Int, selectedYear1: Int) {
                        // The picker counts months from 0, so January (0) is sent as "1"; the page
                        // is forced to 1 as a fresh, non-append load.
                        selectedMonth = (selectedMonth1 + 1).toString()
                        selectedYear = selectedYear1.toString()
                        currentPage = 1
                        getData(pageNo = 1, isLoadMore = false)
                    }

                    override fun onReset() {
                        currentPage = 1
                        selectedMonth = "null"
                        selectedYear = "null"
                        // With no arguments, pageNo falls back to currentPage, which has just been
                        // set to 1.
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
                .setOnMonthChangedListener { selectedMonth1 ->
                    Log.d(
                        "TAG",
                        "Selected month : $selectedMonth1"
                    )
                }.setOnYearChangedListener { selectedYear1 ->
                    Log.d(
                        "TAG",
                        "Selected year : $selectedYear1"
                    )
                }.build().show()
        }

        getData()

    }


    override fun onItemClicked(view: View, item: TimelineItem) {
        // Items whose LABTYPE is "0" only show an error and do not open the details screen.
        if (item.LABTYPE=="0"){
            MessageHelper.showErrorMessage(requireContext(),getString(R.string.invalid_type))
        }else{
            // In the doctor flow the fragment's own arguments are reused, so LabDetailsFragment
            // receives KEY_DR_PATIENT next to KEY_TIMELINE_ITEM; the host container is chosen by
            // the same flag.
            val bundle:Bundle = if (isComesFromDoctor) {
                requireArguments()
            }else{
                Bundle()
            }

            bundle.putSerializable(
                "KEY_TIMELINE_ITEM",
                item)

            val fragment= LabDetailsFragment()
            fragment.arguments=bundle

            FragmentHelper.navigateToFragment(requireActivity(), fragmentManager,
                if (!isComesFromDoctor) R.id.shared_frame_layout else  R.id.details_frame_layout,
                fragment, true
            )
        }
    }

    /**
     * Nothing happens on validation success or failure here.
     */
    override fun onSuccess(message: String) {
    }

    override fun onFailure(message: String, resourceId: Int) {
    }

    /**
     * Both retries start again from the first page with a fresh load.
     */
    override fun onNoInternetRetryClicked() {
        currentPage = 1
        getData()
    }

    override fun onServerErrorRetryClicked() {
        currentPage = 1
        getData()
    }


    /**
     * pageNo, when given, overrides currentPage; isLoadMore decides whether rows are appended
     * after removing the placeholder, or replace the list. Each call adds a new observer tied to
     * the view lifecycle.
     */
    fun getData(pageNo:Int?=null,isLoadMore:Boolean=false) {
        val networkAvailable = NetworkUtils.isNetworkAvailable()
        if (networkAvailable) {

            val patientId = if (this::patientInfo.isInitialized) {
                patientInfo.patientId.toLong()
            } else {
                // Outside the doctor flow a selected patient account is required; the !! throws
                // when there is none.
                DataHelper.getSelectedPatientAccount()?.patientId!!
            }

            viewModel.getTimelineList(
                pageSize = pageSize,
                pageNo = pageNo ?: this.currentPage,
                type = ServiceCategories.LABS.value,
                month = selectedMonth,
                year = selectedYear,
                patientId = patientId
            ).observe(viewLifecycleOwner, Observer { resource ->

                when (resource.status) {

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // If the data is not an ArrayList of items, this is null and the
                        // empty-result branch runs.
                        val list = resource.data as? ArrayList<TimelineItem>

                        // Fetched rows are marked true, which sets them apart from the placeholder
                        // row built with false.
                        list?.forEach { item ->
                            item.item = true
                        }

                        // Depends on currentPage, not pageNo, so the animation only runs when the
                        // first page is active.
                        if (this.currentPage ==1){
                             RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                        }


                        if(!list.isNullOrEmpty()) {
                            if (isLoadMore) {
                                // this code deletes the loading item
                                data.removeAt(data.size - 1)
                                // After removeAt, data.size equals the placeholder's old index:
                                // with 11 rows, index 10 is removed, the size becomes 10 and item
                                // 10 is reported removed.
                                adapter.notifyItemRemoved(data.size)
                                adapter.setLoaded()
                            }else{
                                // A fresh load replaces the whole list.
                                data.clear()
                            }

                            data.addAll(list)
                            adapter.notifyDataSetChanged()
                        }else{
                            // An empty page during load-more keeps the rows already shown; only an
                            // empty first load switches to the empty layout.
                            if (isLoadMore) {
                                rollBackLoadMore()
                            }else{
                                viewModel.setUiState(UIState.EMPTY_LIST)
                                viewModel.emptyErrorHint.value =
                                    EmptyListModel(getString(R.string.empty_data_list))
                            }
                        }
                    }

                    Status.FAILURE,Status.ERROR -> {
                        // The placeholder is removed and the page stepped back before the
                        // server-error layout is shown; the message must not be null because of
                        // the !!.
                        if (isLoadMore) rollBackLoadMore()
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value =ServerErrorModel(resource.message!!)
                    }
                    Status.LOADING->{
                        // Only a fresh load clears the list and shows the loading layout; a
                        // load-more keeps its rows and placeholder visible.
                        if (!isLoadMore) {
                            viewModel.setUiState(UIState.LOADING)
                            data.clear()
                            adapter.notifyDataSetChanged()
                        }
                    }
                    else -> {}
                }

            })
        }else{
            // With no network, no request is made; a pending load-more is rolled back and the
            // network-error layout is shown.
            if (isLoadMore) rollBackLoadMore()
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /** Deletes the loading row of a load-more and steps the page back. */
    private fun rollBackLoadMore() {
        // Assumes the last row is the placeholder added by onLoadMore.
        data.removeAt(data.size - 1)
        adapter.notifyItemRemoved(data.size)
        adapter.setLoaded()
        // Undoes the increment made in onLoadMore.
        --this.currentPage
    }

    override fun onLoadMore() {
        // This row is built with false and stands in as the loading row at the end of the list.
        // Every load-more branch of getData removes it again.
        data.add(TimelineItem(false))
        adapter!!.notifyDataSetChanged()

        // Waits 2000 ms on the looper of the calling thread before fetching; anything getData
        // throws, such as the missing-account !!, is printed instead of crashing the app.
        Handler().postDelayed({
            try {
                currentPage++
                getData(isLoadMore = true)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 2000)
    }

}
