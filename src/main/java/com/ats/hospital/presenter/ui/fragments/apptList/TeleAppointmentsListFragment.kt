/*
 * Shows all tele-consultations of one kind, loaded whole each time the fragment resumes.
 * onViewCreated reads the kind and sets the title, back button and adapter. onResume calls
 * getData, which replaces the shared data list on success and picks the empty, success or error
 * layout from the result. Adapter callbacks open PdfActivity with a PDF generation request,
 * CheckInActivity when the status allows it, or VideoCallActivity when the meeting link is ready.
 * Both retry callbacks repeat getData.
 */
package com.ats.hospital.presenter.ui.fragments.apptList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentTeleApptListBinding
import com.ats.hospital.domain.model.appointment.TeleAppointmentItem
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.models.TeleAppointmentsType
import com.ats.hospital.presenter.ui.activities.AppointmentListActivity
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.activities.VideoCallActivity
import com.ats.hospital.presenter.ui.adapters.TeleApptAdapter
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * All the patient's tele-consultations of one kind ("view all"), upcoming or previous as
 * given under KEY_TELE_APPT_TYPE (upcoming when absent), with the same actions as the
 * tele-consultation home: register the visit (check-in), join the call, show the invoice. Hosted
 * by AppointmentListActivity with the activity's extras as arguments.
 */
@AndroidEntryPoint(BaseFragment::class)
class TeleAppointmentsListFragment : Hilt_TeleAppointmentsListFragment(),
    TeleApptAdapter.AdapterActionListener, EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Assigned in onCreateView, before onViewCreated uses it.
     */
    lateinit var binding: FragmentTeleApptListBinding

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory

    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Set once from the arguments. It decides which list is requested and which empty message
     * appears.
     */
    lateinit var appointmentType: TeleAppointmentsType
    lateinit var adapter: TeleApptAdapter
    /**
     * The adapter holds this same list, which is cleared and refilled in place on each success.
     */
    private val data = ArrayList<TeleAppointmentItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tele_appt_list, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@TeleAppointmentsListFragment.viewModel.uiState
            serverError.uiStateServerError = this@TeleAppointmentsListFragment.viewModel.uiState
            serverError.error = this@TeleAppointmentsListFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@TeleAppointmentsListFragment.viewModel
            noInternet.noInternetConnection = this@TeleAppointmentsListFragment.viewModel.uiState
            noInternet.emptyLayout = this@TeleAppointmentsListFragment.viewModel
            lytEmpty.uiEmptyList = this@TeleAppointmentsListFragment.viewModel.uiState
            lytEmpty.empty = this@TeleAppointmentsListFragment.viewModel.emptyErrorHint
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of the safe cast and the fallback, a missing argument or one of another type
        // gives upcoming instead of throwing.
        appointmentType = arguments?.getSerializable("KEY_TELE_APPT_TYPE") as? TeleAppointmentsType
            ?: TeleAppointmentsType.UPCOMING_APPOINTMENT

        (activity as AppointmentListActivity).apply {
            setTitle(getString(R.string.fragment_tele_appt_list_title))
            getBackButton().setOnClickListener { onBackPressed() }
        }

        binding.recList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter gets the kind at construction. No load-more listener is set, because this
        // list is not paged.
        adapter = TeleApptAdapter(requireContext(), data, appointmentType, binding.recList)
        binding.recList.adapter = adapter
        adapter.setAdapterActions(this)
    }

    /**
     * The first load also happens here, since onResume follows onViewCreated, where the adapter is
     * created.
     */
    override fun onResume() {
        super.onResume()
        // Also after a check-in, whose state shows in the list.
        getData()
    }

    fun getData() {
        // When offline, no request is sent, and the no-internet layout's retry calls getData
        // again.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // The tele list comes whole; page and size are not used by the call.
        viewModel.getTeleAppointments(appointmentType, 100, 1).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // LOADING does not clear the list, so rows from an earlier load stay until a
                // success replaces them.
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    val list = resource.data as? ArrayList<TeleAppointmentItem>
                    data.clear()
                    list?.forEach { it.isItem = true }
                    if (!list.isNullOrEmpty()) data.addAll(list)
                    adapter.notifyDataSetChanged()
                    // Emptiness is checked after filling, so a null or empty payload leads to
                    // EMPTY_LIST, with the message chosen by the kind.
                    if (data.isEmpty()) {
                        viewModel.setUiState(UIState.EMPTY_LIST)
                        viewModel.emptyErrorHint.value = EmptyListModel(
                            getString(
                                if (appointmentType == TeleAppointmentsType.UPCOMING_APPOINTMENT)
                                    R.string.you_have_no_upcoming_appointments
                                else R.string.you_have_no_prev_appointments
                            )
                        )
                    } else {
                        // SUCCESS is set only when there are rows, and the layout animation runs
                        // only then.
                        viewModel.setUiState(UIState.SUCCESS)
                        RecyclerViewAnimationHelper.runLayoutAnimation(binding.recList)
                    }
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    // A null message becomes an empty hint.
                    viewModel.serverErrorHint.value = ServerErrorModel(resource.message ?: "")
                }
                else -> {}
            }
        }
    }

    override fun showInvoice(view: View, position: Int, item: TeleAppointmentItem) {
        val bundle = Bundle()
        // Uses the meeting id as the file name. KEY_NEED_TO_GENERATE is true, and the request
        // built from visitCompanyId, visitReportName and visitReportParams is passed, where the
        // clinic list passes a ready address.
        bundle.putString("KEY_FILE_NAME", item.visitMeetingId)
        bundle.putBoolean("KEY_NEED_TO_GENERATE", true)
        bundle.putSerializable(
            "KEY_PDF_REQUEST",
            GeneratePDFRequest(item.visitCompanyId, item.visitReportName, item.visitReportParams)
        )
        bundle.putBoolean("KEY_DO_SHARE", false)
        ActivityHelper.goToActivity(requireContext(), PdfActivity::class.java, false, bundle)
    }

    override fun registerVisit(view: View, position: Int, item: TeleAppointmentItem) {
        // Only an appointment whose status is 1 can be registered now.
        if (item.apptStatus == 1) {
            val bundle = Bundle()
            // The mode tells CheckInActivity this is a tele-consultation, and the item goes under
            // KEY_TELE_ITEM.
            bundle.putSerializable("KEY_SELECTED_CHECK_IN_MODE", CheckinModes.BOOK_TELE_APPOINTMENTS)
            bundle.putSerializable("KEY_TELE_ITEM", item)
            ActivityHelper.goToActivity(requireContext(), CheckInActivity::class.java, false, bundle)
        } else {
            // Any other status shows an error sheet with the not-allowed text and, on the next
            // line, the visit time.
            MessageHelper.showMessage(
                childFragmentManager,
                MessageType.ERROR,
                "${getString(R.string.not_allowed_appt)}\n${item.visitDateTime}",
                false,
                object : ShowMessageBottomSheet.IDialogActions {
                    // Both sheet callbacks are empty, so neither button does anything more here.
                    override fun onCancelBtnClicked() {}
                    override fun onOkBtnClicked() {}
                })
        }
    }

    override fun joinMeeting(view: View, position: Int, item: TeleAppointmentItem) {
        // The call opens only once the meeting link is ready.
        if (item.readyMeetingUrls == 1) {
            val bundle = Bundle()
            // With readyMeetingUrls anything other than 1, a tap does nothing and shows no
            // message.
            bundle.putSerializable("KEY_MEETING_URL", item.visitMeetingUrls)
            ActivityHelper.goToActivity(requireContext(), VideoCallActivity::class.java, false, bundle)
        }
    }

    override fun onNoInternetRetryClicked() {
        // Repeats the same full load, since this list has no page to reset.
        getData()
    }

    override fun onServerErrorRetryClicked() {
        getData()
    }

    /**
     * These are ValidationCallbacks members, and this list acts on neither.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
