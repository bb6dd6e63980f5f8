/*
 * Loads and shows the free times of one doctor for one chosen day, and reloads them whenever
 * another day is tapped. onViewCreated reads the company, doctor resource and booking mode from
 * the arguments, builds the horizontal day strip and a three-column grid of times, then calls
 * getTimeSlots; tapping a day updates slotDate, the title and the grid through the same call.
 * slotDate, data and timeSlotsData are the shared state: slotDate picks the day asked for, data
 * holds the times the grid shows, and timeSlotsData is the request still being observed, so only
 * the newest day's answer fills the grid. The loading, empty, no-internet and server-error layouts
 * all follow the view model's uiState, and both retry buttons repeat the request for the current
 * day.
 */
package com.ats.hospital.presenter.ui.fragments.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentAllTimeSlotsBinding
import com.ats.hospital.domain.model.bookApointment.AppointmentResourceItem
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.bookApointment.GeneralResponse
import com.ats.hospital.domain.model.bookApointment.TimeSlotItem
import com.ats.hospital.domain.model.bookApointment.TimeSlotRequest
import com.ats.hospital.presenter.models.Day
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.adapters.DaysAdapter
import com.ats.hospital.presenter.ui.adapters.TimeSlotAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.RegularBookingVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.emitApiResponse
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The free times of the chosen doctor: a week of days from their first free day, the first
 * one chosen, and the free times of the chosen day; a time leads to the review of the appointment
 * (ReviewAppointmentInfoFragment, KEY_SELECTED_TIME_SLOT added to the booking bundle), where it is
 * booked.
 */
@AndroidEntryPoint(BaseFragment::class)
class TimeSlotsFragment : Hilt_TimeSlotsFragment(), TimeSlotAdapter.AdapterActionListener,
    DaysAdapter.AdapterListener, EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Inflated in onCreateView; every later method reaches the views through it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: FragmentAllTimeSlotsBinding

    @Inject
    lateinit var viewModelAssistedFactory: RegularBookingVM.Factory

    /**
     * Created lazily by viewModels on first access, through the injected assisted factory and this
     * fragment; onCreateView is the first to touch it.
     */
    val viewModel: RegularBookingVM by viewModels {
        RegularBookingVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Both come from the arguments in onViewCreated; resource supplies the days of the strip, the
     * first chosen day, its own company id and the doctor id sent with every request.
     */
    lateinit var company: CompanyItem
    lateinit var resource: AppointmentResourceItem
    /**
     * KEY_SELECTED_BOOKING_MODE, sent to the server as text in serviceMode; getInt gives 0 when
     * the argument is absent.
     */
    private var bookingMode = 0
    lateinit var adapter: TimeSlotAdapter
    lateinit var daysAdapter: DaysAdapter
    /** The chosen day, "dd-MM-yyyy". */
    private var slotDate = ""
    /**
     * Times of the chosen day; given to the grid's adapter once, then cleared and refilled in
     * place on every successful answer.
     */
    private val data = ArrayList<TimeSlotItem>()
    /**
     * The LiveData of the request being observed, kept so the next call can stop observing it
     * before it asks for a new day.
     */
    private var timeSlotsData: LiveData<Resource<GeneralResponse>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_time_slots, container, false)
        // All state layouts watch the same uiState, so each setUiState call decides which layout
        // shows; the view model is the emptyLayout of the retry layouts, and this fragment is
        // registered below as its EmptyLayoutCallbacks.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@TimeSlotsFragment.viewModel.uiState
            serverError.uiStateServerError = this@TimeSlotsFragment.viewModel.uiState
            serverError.error = this@TimeSlotsFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@TimeSlotsFragment.viewModel
            noInternet.noInternetConnection = this@TimeSlotsFragment.viewModel.uiState
            noInternet.emptyLayout = this@TimeSlotsFragment.viewModel
            lytEmpty.uiEmptyList = this@TimeSlotsFragment.viewModel.uiState
            lytEmpty.empty = this@TimeSlotsFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing company or resource makes these casts throw, while a missing booking mode
        // simply reads as 0.
        company = args.getSerializable("KEY_SELECTED_COMPANY") as CompanyItem
        resource = args.getSerializable("KEY_SELECTED_RESOURCE") as AppointmentResourceItem
        bookingMode = args.getInt("KEY_SELECTED_BOOKING_MODE")
        // Back from the review keeps the day chosen.
        if (slotDate.isEmpty()) slotDate = resource.slotDate

        binding.recDays.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        daysAdapter = DaysAdapter(requireContext(), DateUtils.getMonthDays(item = resource))
        // indexOfFirst gives -1 when slotDate matches no day's dateStr; coerceAtLeast(0) then
        // selects the first day instead of an invalid position.
        daysAdapter.selectItem(daysAdapter.data.indexOfFirst { it.dateStr == slotDate }.coerceAtLeast(0))
        daysAdapter.setAdapterListener(this)
        binding.recDays.adapter = daysAdapter

        // Three times per row.
        binding.recList.layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = TimeSlotAdapter(requireContext(), data)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)

        // The first load asks for the day held in slotDate.
        getTimeSlots()
    }

    /**
     * Runs again each time this screen comes back into view, so the title shows the chosen day
     * again after a later screen is closed.
     */
    override fun onResume() {
        super.onResume()
        showTitle()
        (activity as BookRegularAppointmentActivity).apply {
            setTitleTextColor(false)
            getBackButton(true)
        }
    }

    private fun showTitle() {
        (activity as BookRegularAppointmentActivity).setTitle(
            DateUtils.changeDateFormatWithLocale(slotDate, "dd-MM-yyyy", "EEEE d MMM yyyy")
                .ifBlank { getString(R.string.fragment_all_time_slots_title) }
        )
    }

    /**
     * slotDate must change before getTimeSlots runs, so that the request asks for the tapped day
     * and not the previous one.
     */
    override fun onItemSelected(view: View, position: Int, item: Day) {
        daysAdapter.selectItem(position)
        slotDate = item.dateStr
        showTitle()
        getTimeSlots()
    }

    fun getTimeSlots() {
        // Stop observing the previous day's request first; otherwise a late answer for the old day
        // could still clear and refill data after the new day's answer.
        timeSlotsData?.removeObservers(viewLifecycleOwner)
        timeSlotsData = null
        // Offline, no request is made and the no-internet layout shows; its retry comes back
        // through this method.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // A new LiveData for each call, from the private extension at the end of this file.
        val slots = viewModel.getTimeSlots(resource, slotDate, company.groupNo, bookingMode)
        timeSlotsData = slots
        slots.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    // Cleared even when result is null, so an answer without times shows the empty
                    // layout instead of the previous day's times.
                    data.clear()
                    // result holds the times as JSON; the parameterized type tells Gson to build
                    // TimeSlotItem elements, which a raw ArrayList type would not do.
                    result.data?.result?.let { json ->
                        val type = TypeToken.getParameterized(ArrayList::class.java, TimeSlotItem::class.java).type
                        data.addAll(Gson().fromJson<ArrayList<TimeSlotItem>>(json, type))
                    }
                    adapter.notifyDataSetChanged()
                    // The server's own message is preferred to the generic empty text when the
                    // server sends one.
                    if (data.isEmpty()) {
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(
                            result.data?.message ?: getString(R.string.empty_data_list)
                        )
                    } else {
                        viewModel.setUiState(UIState.SUCCESS)
                    }
                }
                // Both failure kinds show the same server-error layout; a null message becomes an
                // empty hint.
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(result.message ?: "")
                }
                else -> {}
            }
        }
    }

    override fun onTimeSlotClicked(view: View, position: Int, item: TimeSlotItem) {
        // A copy of the arguments, so the chosen time goes only to the review and this fragment's
        // own bundle stays unchanged.
        val bundle = Bundle(requireArguments())
        bundle.putSerializable("KEY_SELECTED_TIME_SLOT", item)
        // id is the container this fragment sits in, so the review is placed in that same
        // container.
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, id,
            ReviewAppointmentInfoFragment().apply { arguments = bundle }, true
        )
    }

    /**
     * Both retries repeat the request for the day currently held in slotDate.
     */
    override fun onNoInternetRetryClicked() {
        getTimeSlots()
    }

    override fun onServerErrorRetryClicked() {
        getTimeSlots()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * The free times of a doctor on a day (getTimeSlot), for the selected patient or
 * the guest's temporary file; the answer's result is the list of times. RegularBookingVM has no
 * member for this call, so it is made here through the view model's repository, like its own
 * calls.
 */
private fun RegularBookingVM.getTimeSlots(
    resource: AppointmentResourceItem,
    slotDate: String,
    companyId: Int,
    serviceMode: Int
): LiveData<Resource<GeneralResponse>> = liveData(Dispatchers.IO) {
    // Patients are identified by their selected account and anyone else by the guest's temporary
    // file, so patientId and tempNo are never both filled.
    val isPatient = DataHelper.getCurrentUserType() == UserTypes.PATIENT
    // companyId prefers the resource's own company and falls back to the caller's value, which is
    // the selected company's groupNo; serviceMode goes as text, so mode 2 is sent as "2".
    val request = TimeSlotRequest(
        companyId = resource.companyId ?: companyId,
        languageId = LanguageUtils.getLanguageId(),
        resourceId = resource.resourceId,
        slotDate = slotDate,
        serviceMode = serviceMode.toString(),
        patientId = if (isPatient) DataHelper.getSelectedPatientAccount()?.patientId else null,
        tempNo = if (isPatient) null else DataHelper.getGuestUserInfo().tempNo
    )
    // The call runs on Dispatchers.IO inside liveData, and whatever emitApiResponse emits reaches
    // the observer in getTimeSlots.
    emitApiResponse(context) { repo.getTimeSlot(request) }
}
