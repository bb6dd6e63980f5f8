/*
 * Shows the patient's tele appointments. It has two action cards, for registering now and for
 * scheduling, and a list of upcoming or previous appointments that the user switches between with
 * two chips. Every resume runs initUI, which wires the cards and chips, enables each card only
 * when the matching active service exists, and clicks the upcoming chip. That chip click clears
 * the shared data list and calls getTeleAppointment, which observes the view model and feeds the
 * adapter. Retry callbacks from the error layouts and the adapter's item actions (invoice,
 * check-in, join call) come back into this fragment.
 */
package com.ats.hospital.presenter.ui.fragments.teleAppt

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentTeleHomeBinding
import com.ats.hospital.domain.model.appointment.TeleAppointmentItem
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.presenter.models.AppointmentType
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.models.TeleAppointmentsType
import com.ats.hospital.presenter.ui.activities.AppointmentListActivity
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.VideoCallActivity
import com.ats.hospital.presenter.ui.adapters.TeleApptAdapter
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Fragment injected by Hilt that acts as its own empty-layout, validation and adapter-action
 * listener. It requires a MainActivity host, because initUI casts the activity to that type
 * without checking.
 */
@AndroidEntryPoint(Fragment::class)
class TeleApptHome : Hilt_TeleApptHome(), EmptyLayoutCallbacks, ValidationCallbacks, TeleApptAdapter.AdapterActionListener {

    lateinit var binding: FragmentTeleHomeBinding
    lateinit var adapter: TeleApptAdapter
    /**
     * Handed to the adapter when it is built. Each chip click clears it, and each successful load
     * appends to it.
     */
    private var data: ArrayList<TeleAppointmentItem> = ArrayList()
    var selectedAppointmentType: TeleAppointmentsType = TeleAppointmentsType.UPCOMING_APPOINTMENT
    /**
     * Holds the running tap animation and navigation. While the job is active, further taps on the
     * same card are ignored, so a double tap during the 500 ms delay opens only one screen.
     */
    private var registerNowJob: Job? = null
    private var scheduleJob: Job? = null
    /**
     * Increases by one on each fetch, so only the newest observer acts. For example, tapping
     * upcoming gives id 1 and then tapping completed gives id 2; late emissions for request 1 see
     * 1 != 2 and return early.
     */
    private var teleRequestId = 0

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory
    /**
     * Created lazily by the fragment-scoped viewModels delegate through the injected assisted
     * factory. The fragment passes itself for both extra factory arguments.
     */
    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tele_home,
            container,
            false
        )
        // Lets the layout's LiveData bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The loading, server-error, no-internet and empty layouts all read the same uiState, so
        // setting one state in the view model decides which overlay shows.
        binding.lytLoading.setLoading(viewModel.uiState)
        // INFO >>> SET VIEW FOR RETRY FOR API CALLS .... AND DEFAULT HANDLING ....
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)
        // Registers this fragment so the retry buttons reach onNoInternetRetryClicked and
        // onServerErrorRetryClicked below, which both refetch.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not once. Returning from a launched activity rebuilds the adapter,
        // re-reads the active services and reloads the list, always with the upcoming chip
        // selected again.
        initUI()
    }

    private fun initUI() {

        (activity as MainActivity).setTitle(getString(R.string.tele_appointment))
        (activity as MainActivity).showBackButton(true)

        // Opens the full list for the chip that is currently selected, passing both the tele
        // appointment type and selectedAppointmentType.
        binding.tvViewAll.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("KEY_APPT_TYPE", AppointmentType.TELE_APPOINTMENT)
            bundle.putSerializable("KEY_TELE_APPT_TYPE", selectedAppointmentType)
            ActivityHelper.goToActivity(
                requireActivity(),
                AppointmentListActivity::class.java,
                false, bundle
            )
        }

        binding.cardRegisterNow.setOnClickListener {
            if (registerNowJob?.isActive == true) return@setOnClickListener
            // Launched in the view lifecycle scope, so if the view is destroyed during the delay
            // the coroutine is cancelled and no navigation happens.
            registerNowJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                binding.icon.startAnimation(anim)
                delay(500)
                withContext(Dispatchers.Main) {
                    val bundle = Bundle()
                    bundle.putSerializable("KEY_SELECTED_CHECK_IN_MODE", CheckinModes.WALKIN_TELE_REGISTRATIONS)
                    ActivityHelper.goToActivity(
                        requireContext(),
                        CheckInActivity::class.java,
                        false, bundle
                    )
                }
            }
        }

        binding.cardSchedule.setOnClickListener {
            if (scheduleJob?.isActive == true) return@setOnClickListener
            scheduleJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                binding.icon2.startAnimation(anim)
                delay(500)
                withContext(Dispatchers.Main) {
                    val bundle = Bundle()
                    bundle.putInt("KEY_SELECTED_BOOKING_MODE", BookingModes.TELE_CONSULTATIONS.value)
                    ActivityHelper.goToActivity(
                        requireContext(),
                        BookRegularAppointmentActivity::class.java,
                        false, bundle
                    )
                }
            }
        }

        // Each card is enabled only when a service with its category code is active. If
        // getActiveServices returns null, both finds give null and both cards are greyed out and
        // disabled.
        val activeServices = DataHelper.getActiveServices()
        val isTeleWalkin = activeServices?.find {
            it.CATEGORYCODE == ServiceCategories.TELE_APPT_NOW.value
        }

        if (isTeleWalkin != null) {
            binding.cardRegisterNow.setCardBackgroundColor(requireContext().getColorStateList(R.color.white))
            binding.cardRegisterNow.setEnabled(true)
        } else {
            binding.cardRegisterNow.setCardBackgroundColor(requireContext().getColorStateList(R.color.disabled_color))
            binding.cardRegisterNow.setEnabled(false)
        }

        val isTeleSchedule = activeServices?.find {
            it.CATEGORYCODE == ServiceCategories.TELE_APPT_SCHEDULE.value
        }

        if (isTeleSchedule != null) {
            binding.cardSchedule.setCardBackgroundColor(requireContext().getColorStateList(R.color.white))
            binding.cardSchedule.setEnabled(true)
        } else {
            binding.cardSchedule.setCardBackgroundColor(requireContext().getColorStateList(R.color.disabled_color))
            binding.cardSchedule.setEnabled(false)
        }

        binding.rvTeleAppt.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Built with the current data list and type on each initUI. The chip handlers later update
        // the type through setType.
        adapter = TeleApptAdapter(requireContext(), data, selectedAppointmentType, binding.rvTeleAppt)
        binding.rvTeleAppt.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setAdapterActions(this)

        // The order matters. The type is set before the adapter and the restyling read it, and the
        // list is cleared before the fetch so new results are not appended to the other tab's
        // items.
        binding.chipUpcoming.setOnClickListener {
            selectedAppointmentType = TeleAppointmentsType.UPCOMING_APPOINTMENT
            adapter.setType(selectedAppointmentType)
            data.clear()
            chipsetClicked()
            getTeleAppointment()
        }
        binding.chipCompleted.setOnClickListener {
            selectedAppointmentType = TeleAppointmentsType.PREVIOUS_APPOINTMENT
            adapter.setType(selectedAppointmentType)
            data.clear()
            chipsetClicked()
            getTeleAppointment()
        }

        // Triggers the upcoming handler above, which is what starts the first load.
        binding.chipUpcoming.performClick()
    }

    /**
     * Highlights the selected chip and greys the other. In both branches only the upcoming chip's
     * icon is tinted, white when it is selected and light otherwise. Any other type leaves the
     * chips unchanged.
     */
    private fun chipsetClicked() {
        when (selectedAppointmentType) {
            TeleAppointmentsType.UPCOMING_APPOINTMENT -> {
                binding.chipUpcoming.setChipBackgroundColor(
                    requireContext().getColorStateList(R.color.battleship_grey)
                )
                binding.chipUpcoming.setTextColor(resources.getColor(R.color.white))
                binding.chipCompleted.setChipBackgroundColor(
                    requireContext().getColorStateList(R.color.background_color)
                )
                binding.chipCompleted.setTextColor(resources.getColor(R.color.secondary_dark_color))
                binding.chipUpcoming.chipIcon?.let {
                    it.setTint(resources.getColor(R.color.white))
                }
            }
            TeleAppointmentsType.PREVIOUS_APPOINTMENT -> {
                binding.chipCompleted.setChipBackgroundColor(
                    requireContext().getColorStateList(R.color.battleship_grey)
                )
                binding.chipCompleted.setTextColor(resources.getColor(R.color.white))
                binding.chipUpcoming.setChipBackgroundColor(
                    requireContext().getColorStateList(R.color.background_color)
                )
                binding.chipUpcoming.setTextColor(resources.getColor(R.color.secondary_dark_color))
                binding.chipUpcoming.chipIcon?.let {
                    it.setTint(resources.getColor(R.color.secondary_light_color))
                }
            }
            else ->{}
        }
    }

    override fun onNoInternetRetryClicked() {
        getTeleAppointment()
    }

    override fun onServerErrorRetryClicked() {
        getTeleAppointment()
    }

    /**
     * Without network it only sets NETWORK_ERROR and leaves teleRequestId unchanged. Otherwise it
     * always requests the selected type with the fixed arguments 10 and 1 and observes the result
     * until the view is destroyed.
     */
    fun getTeleAppointment() {
        if (NetworkUtils.isNetworkAvailable()) {
            val requestId = ++teleRequestId
            viewModel.getTeleAppointments(
                selectedAppointmentType,
                10,
                1
            ).observe(viewLifecycleOwner) {
                // Discards emissions from any earlier, superseded request that is still observed.
                if (requestId != teleRequestId) return@observe
                when (it.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        // INVISIBLE hides the content while it keeps its space, so the overlay
                        // does not make the layout jump.
                        binding.lytContent.visibility = View.INVISIBLE
                    }
                    Status.SUCCESS -> {
                        try {
                            viewModel.setUiState(UIState.SUCCESS)
                            binding.lytContent.visibility = View.VISIBLE
                            // The safe cast turns a result that is not an ArrayList into null,
                            // which is then shown as an empty list. This local shadows the field,
                            // which is reached below as this.data.
                            val data = it.data as? ArrayList<TeleAppointmentItem>
                            // The fall-down animation is scheduled before the items are appended,
                            // so the next layout pass plays it over the new rows.
                            runLayoutAnimation(binding.rvTeleAppt)
                            // Replaces the SUCCESS state set above with EMPTY_LIST. The hint text
                            // depends on which chip is selected.
                            if (data.isNullOrEmpty()) {
                                viewModel.setUiState(UIState.EMPTY_LIST)
                                viewModel.emptyErrorHint.setValue(
                                    EmptyListModel(
                                        if (selectedAppointmentType == TeleAppointmentsType.UPCOMING_APPOINTMENT)
                                            getString(R.string.you_have_no_upcoming_appointments)
                                        else
                                            getString(R.string.you_have_no_prev_appointments)
                                    )
                                )
                            } else {
                                data.forEach {
                                    it.isItem = true
                                }
                                this.data.addAll(data)
                                adapter.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // FAILURE and ERROR are handled the same way, showing the server-error layout
                    // with the response message as its hint.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.setValue(ServerErrorModel(it.message!!))
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.setValue(ServerErrorModel(it.message!!))
                    }
                    else -> {}
                }
            }

        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)

        }
    }

    /**
     * Loads the layout animation, notifies the adapter so every row is laid out again, and
     * schedules the animation for that pass. It expects the RecyclerView to already have an
     * adapter, which initUI sets.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context: Context = recyclerView.context
        val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Opens PdfActivity to generate the visit report from the item's company, report name and
     * parameters. The meeting id is used as the file name, and sharing is turned off.
     */
    override fun showInvoice(view: View, position: Int, item: TeleAppointmentItem) {
        val request = GeneratePDFRequest(item.visitCompanyId, item.visitReportName, item.visitReportParams)
        val bundle = Bundle()
        bundle.putString("KEY_FILE_NAME", item.visitMeetingId)
        bundle.putBoolean("KEY_NEED_TO_GENERATE", true)
        bundle.putSerializable("KEY_PDF_REQUEST", request)
        bundle.putBoolean("KEY_DO_SHARE", false)
        ActivityHelper.goToActivity(requireContext(), PdfActivity::class.java, false, bundle)
    }

    override fun registerVisit(view: View, position: Int, item: TeleAppointmentItem) {
        // Check-in is allowed only when apptStatus is 1. Any other status shows an error sheet
        // that includes the visit date and time, and both of its buttons just dismiss it with no
        // further action.
        if (item.apptStatus == 1) {
            val bundle = Bundle()
            bundle.putSerializable("KEY_SELECTED_CHECK_IN_MODE", CheckinModes.BOOK_TELE_APPOINTMENTS)
            bundle.putSerializable("KEY_TELE_ITEM", item)
            ActivityHelper.goToActivity(requireContext(), CheckInActivity::class.java, false, bundle)
        } else {
            MessageHelper.showMessage(
                childFragmentManager,
                MessageType.ERROR,
                "${getString(R.string.not_allowed_appt)}\n${item.visitDateTime}",
                false,
                object : ShowMessageBottomSheet.IDialogActions {
                    override fun onCancelBtnClicked() {
                    }

                    override fun onOkBtnClicked() {

                    }
                })
        }
    }

    override fun joinMeeting(view: View, position: Int, item: TeleAppointmentItem) {
        // The call opens only when readyMeetingUrls is 1. Otherwise the tap does nothing and no
        // message is shown.
        if (item.readyMeetingUrls == 1) {
            val bundle = Bundle()
            bundle.putSerializable("KEY_MEETING_URL", item.visitMeetingUrls)
            ActivityHelper.goToActivity(requireContext(), VideoCallActivity::class.java, false, bundle)
        }
    }

    /**
     * Validation callbacks required by the interface. Both are left empty, so validation results
     * are not acted on here.
     */
    override fun onSuccess(message: String) {
    }

    override fun onFailure(message: String, resourceId: Int) {
    }
}
