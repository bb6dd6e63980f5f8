/*
 * Pages through the patient's clinic appointments and switches between upcoming and previous with
 * two chips. onViewCreated picks the starting kind, sets up the adapter and chips, then calls
 * showType, which resets to page 1 and calls getData. On success, getData either replaces the data
 * list or appends to it after removing the loading row that onLoadMore adds. requestCount numbers
 * each request so the results of an outdated one are ignored. onLoadMore adds a loading row and
 * fetches the next page a second later, and dropLoadingRow undoes this when that fetch cannot
 * finish. Row callbacks open the invoice, check-in or cancel sheet.
 */
package com.ats.hospital.presenter.ui.fragments.apptList

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentMyRegularApptBinding
import com.ats.hospital.domain.model.bookApointment.MyAppointmentItem
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.MyAppointmentsType
import com.ats.hospital.presenter.ui.activities.AppointmentListActivity
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.RegularApptAdapter
import com.ats.hospital.presenter.ui.bottomsheets.CancelAppointmentBottomSheet
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The patient's clinic appointments, paged, upcoming or previous as the chips choose (first
 * the kind given under KEY_REGULAR_APPT_TYPE, upcoming when absent). A row offers its invoice
 * (PdfActivity), self check-in (CheckInActivity) and cancellation
 * (CancelAppointmentBottomSheet). Hosted by AppointmentListActivity with the activity's extras as
 * arguments.
 */
@AndroidEntryPoint(BaseFragment::class)
class MyRegularAppointmentFragment : Hilt_MyRegularAppointmentFragment(),
    RegularApptAdapter.AdapterActionListener, EmptyLayoutCallbacks, ValidationCallbacks,
    OnLoadMoreListener {

    /**
     * Assigned in onCreateView, before onViewCreated uses it.
     */
    lateinit var binding: FragmentMyRegularApptBinding

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory

    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Set in onViewCreated and changed by showType. Each request and the empty-list message depend
     * on it.
     */
    lateinit var appointmentType: MyAppointmentsType
    lateinit var adapter: RegularApptAdapter
    /**
     * The adapter holds this same list. The last entry may be the loading row, which has isItem
     * false; server rows have isItem true.
     */
    private val data = ArrayList<MyAppointmentItem>()
    /**
     * Counts from 1. onLoadMore raises it; a failed or empty load-more lowers it again; showType
     * and both retries reset it.
     */
    var currentPage = 1
    private val pageSize = 10
    /**
     * getData's observer and onLoadMore's delayed task compare their captured number with this
     * counter, so only the newest request changes the list. For example, tapping Previous while
     * upcoming page 1 loads raises the count from 1 to 2, and the upcoming results, numbered 1,
     * are then dropped.
     */
    private var requestCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_regular_appt, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@MyRegularAppointmentFragment.viewModel.uiState
            serverError.uiStateServerError = this@MyRegularAppointmentFragment.viewModel.uiState
            serverError.error = this@MyRegularAppointmentFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@MyRegularAppointmentFragment.viewModel
            noInternet.noInternetConnection = this@MyRegularAppointmentFragment.viewModel.uiState
            noInternet.emptyLayout = this@MyRegularAppointmentFragment.viewModel
            lytEmpty.uiEmptyList = this@MyRegularAppointmentFragment.viewModel.uiState
            lytEmpty.empty = this@MyRegularAppointmentFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of the safe cast and the fallback, a missing argument or one of another type
        // gives upcoming instead of throwing.
        appointmentType = arguments?.getSerializable("KEY_REGULAR_APPT_TYPE") as? MyAppointmentsType
            ?: MyAppointmentsType.UPCOMING_APPOINTMENT

        (activity as AppointmentListActivity).apply {
            setTitle(getString(R.string.fragment_my_regular_appt_title))
            getBackButton().setOnClickListener { onBackPressed() }
        }

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter starts with the initial kind; showType keeps adapter.type in step
        // afterwards.
        adapter = RegularApptAdapter(requireContext(), data, appointmentType, binding.recList)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)

        binding.chipUpcoming.setOnClickListener { showType(MyAppointmentsType.UPCOMING_APPOINTMENT) }
        binding.chipPrevious.setOnClickListener { showType(MyAppointmentsType.PREVIOUS_APPOINTMENT) }
        // Also sets the chip states and loads the first page of the starting kind.
        showType(appointmentType)
    }

    /** The chips switch between upcoming and previous appointments, each from its first page. */
    private fun showType(type: MyAppointmentsType) {
        appointmentType = type
        adapter.type = type
        binding.chipUpcoming.isChecked = type == MyAppointmentsType.UPCOMING_APPOINTMENT
        binding.chipPrevious.isChecked = type == MyAppointmentsType.PREVIOUS_APPOINTMENT
        // Called here as at the end of each load-more, so the adapter is not left waiting on a
        // load-more from the previous kind.
        adapter.setLoaded()
        currentPage = 1
        getData()
    }

    fun getData(isLoadMore: Boolean = false) {
        // When offline, the no-internet state is shown even for a load-more, which also removes
        // its loading row and steps the page back.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            if (isLoadMore) dropLoadingRow()
            return
        }
        // The pre-increment gives this call the new count as its number.
        val request = ++requestCount
        // The observer returns at once for any result of this request that arrives after a newer
        // getData has raised requestCount.
        viewModel.getMyAppointments(appointmentType, pageSize, currentPage).observe(viewLifecycleOwner) { resource ->
            if (request != requestCount) return@observe
            when (resource.status) {
                Status.LOADING -> {
                    // Only a first-page load clears the list and shows loading. A load-more keeps
                    // the rows and the loading row already shown.
                    if (!isLoadMore) {
                        viewModel.setUiState(UIState.LOADING)
                        data.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                Status.SUCCESS -> {
                    // SUCCESS is set first. An empty first page replaces it with EMPTY_LIST below.
                    viewModel.setUiState(UIState.SUCCESS)
                    @Suppress("UNCHECKED_CAST")
                    val list = resource.data as? ArrayList<MyAppointmentItem>
                    list?.forEach { it.isItem = true }
                    if (isLoadMore) {
                        // Drops the loading row added by onLoadMore.
                        data.removeAt(data.size - 1)
                        // After the removal, data.size equals the removed row's index. For
                        // example, 10 rows plus the loader is 11 entries: the loader at index 10
                        // is removed, size becomes 10, and position 10 is notified.
                        adapter.notifyItemRemoved(data.size)
                        adapter.setLoaded()
                        // An empty next page steps the page back, so the next scroll asks for the
                        // same page again. For example, currentPage 3 returns nothing and goes
                        // back to 2, and the next onLoadMore asks for 3 again.
                        if (list.isNullOrEmpty()) --currentPage
                    } else {
                        // A first load replaces all rows.
                        data.clear()
                        if (list.isNullOrEmpty()) {
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value = EmptyListModel(
                                getString(
                                    if (appointmentType == MyAppointmentsType.UPCOMING_APPOINTMENT)
                                        R.string.you_have_no_upcoming_appointments
                                    else R.string.you_have_no_prev_appointments
                                )
                            )
                        } else {
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                        }
                    }
                    // Both branches append here, after the clearing or loader removal above.
                    if (!list.isNullOrEmpty()) data.addAll(list)
                    adapter.notifyDataSetChanged()
                }
                Status.FAILURE, Status.ERROR -> {
                    // A failed load-more also switches uiState to the server-error layout, and
                    // then removes its loading row.
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                    if (isLoadMore) dropLoadingRow()
                }
                else -> {}
            }
        }
    }

    /** Removes the loading row added by onLoadMore and steps the page back. */
    private fun dropLoadingRow() {
        // The last entry is removed only when it is the loading row, so a real row is never
        // dropped, for example after a first load has already cleared the list.
        if (data.isNotEmpty() && !data[data.size - 1].isItem) {
            data.removeAt(data.size - 1)
            adapter.notifyItemRemoved(data.size)
        }
        // The page always steps back. For example, after onLoadMore raised it to 4, this returns
        // it to 3.
        adapter.setLoaded()
        --currentPage
    }

    /**
     * The sheet gets the item and its position, and reports that position back when the
     * appointment is deleted.
     */
    override fun onCancelAppointmentClicked(view: View, position: Int, item: MyAppointmentItem) {
        val bundle = Bundle()
        bundle.putSerializable("KEY_MY_APPOINTMENT_ITEM", item)
        bundle.putInt("POSITION", position)
        val sheet = CancelAppointmentBottomSheet.newInstance(bundle)
        sheet.show(childFragmentManager, sheet.tag)
        sheet.setDialogAction(object : CancelAppointmentBottomSheet.IDialogActions {
            // The row at the reported position is removed through the adapter. If nothing is left,
            // the empty layout is shown.
            override fun onAppointmentDeleted(position: Int) {
                adapter.removeAppointment(position)
                if (data.isEmpty()) {
                    viewModel.setUiState(UIState.EMPTY_LIST)
                    viewModel.emptyErrorHint.value =
                        EmptyListModel(getString(R.string.you_have_no_upcoming_appointments))
                }
            }
        })
    }

    override fun showInvoice(view: View, position: Int, item: MyAppointmentItem) {
        // The bill of an appointment is a ready PDF address.
        val bundle = Bundle()
        // Uses the appointment number as the file name. KEY_NEED_TO_GENERATE is false and billUrl
        // is passed, unlike the tele list, which sends a GeneratePDFRequest instead.
        bundle.putString("KEY_FILE_NAME", item.AppointmentNo)
        bundle.putBoolean("KEY_NEED_TO_GENERATE", false)
        bundle.putString("KEY_URL", item.billUrl)
        bundle.putBoolean("KEY_DO_SHARE", false)
        ActivityHelper.goToActivity(requireContext(), PdfActivity::class.java, false, bundle)
    }

    override fun checkin(view: View, position: Int, item: MyAppointmentItem) {
        val bundle = Bundle()
        // The mode tells CheckInActivity this is a clinic appointment, and the item goes under
        // KEY_REGULAR_ITEM.
        bundle.putSerializable("KEY_SELECTED_CHECK_IN_MODE", CheckinModes.BOOK_CLINICS_APPOINTMENTS)
        bundle.putSerializable("KEY_REGULAR_ITEM", item)
        ActivityHelper.goToActivity(requireContext(), CheckInActivity::class.java, false, bundle)
    }

    override fun onLoadMore() {
        // MyAppointmentItem(false) is the loading row. It is found by its false isItem in
        // dropLoadingRow and removed from the end in getData's load-more success.
        data.add(MyAppointmentItem(false))
        adapter.notifyDataSetChanged()
        // The current count is captured without raising it, so any newer getData before the delay
        // ends cancels this load-more.
        val request = requestCount
        Handler(Looper.getMainLooper()).postDelayed({
            // The screen may have been left, or another list asked for, meanwhile.
            if (view == null || request != requestCount) return@postDelayed
            // The page is raised only when the task runs. An empty result or dropLoadingRow lowers
            // it again.
            currentPage++
            getData(isLoadMore = true)
        }, 1000)
    }

    override fun onNoInternetRetryClicked() {
        // A failed first load left nothing on screen, so a retry starts again from page 1.
        currentPage = 1
        getData()
    }

    override fun onServerErrorRetryClicked() {
        currentPage = 1
        getData()
    }

    /**
     * These are ValidationCallbacks members, and this list acts on neither.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
