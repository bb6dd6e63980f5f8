/*
 * Turns the check-in arguments into one visit (company, meeting, doctor and clinic), shows the
 * disclosure text for the check-in mode and records the patient's acceptance before moving on.
 * onViewCreated reads the mode, fills the visit fields through readVisit, wires the activity's
 * title and back button, then loads the text. Next checks the box and calls acceptDisclosure, and
 * only its success leads to goToVerification. The visit fields are written only in readVisit and
 * are read later by acceptDisclosure and goToVerification. Walk-in check-ins record acceptance
 * with createMeetingDisclosure, and the other modes use createDisclosuresAppointment, which needs
 * the meeting as a number.
 */
package com.ats.hospital.presenter.ui.fragments.check_in

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentDisclosureBinding
import com.ats.hospital.domain.model.appointment.GetDisclosureRequest
import com.ats.hospital.domain.model.appointment.GetDisclosureResponse
import com.ats.hospital.domain.model.appointment.TeleAppointmentItem
import com.ats.hospital.domain.model.bookApointment.MyAppointmentItem
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.IBackPressedListener
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.CheckinVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.presenter.viewmodels.emitApiResponse
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * First step of a check-in, hosted by CheckInActivity with its extras as arguments:
 * KEY_SELECTED_CHECK_IN_MODE, plus KEY_TELE_ITEM for a booked tele appointment or KEY_REGULAR_ITEM
 * for a clinic appointment. The patient reads and accepts the disclosure; the acceptance is sent
 * to the server and the flow goes on to VerificationFragment (OTP by SMS) with the meeting, company
 * and doctor of the visit added to the same bundle. Back here closes the check-in.
 */
@AndroidEntryPoint(BaseFragment::class)
class DisclosureFragment : Hilt_DisclosureFragment(), EmptyLayoutCallbacks, ValidationCallbacks,
    IBackPressedListener {

    lateinit var binding: FragmentDisclosureBinding

    @Inject
    lateinit var viewModelAssistedFactory: CheckinVM.Factory

    val viewModel: CheckinVM by viewModels {
        CheckinVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /**
     * Read from KEY_SELECTED_CHECK_IN_MODE; its value is the mode number that every request sends.
     */
    lateinit var selectedCheckinMode: CheckinModes
    /**
     * The visit, filled by readVisit; fields a mode leaves unset stay 0 or empty and are passed on
     * that way, so tele and walk-in check-ins carry doctor 0 and clinic "0".
     */
    private var companyId: Int = 0
    private var meetingId: String = ""
    private var doctorId: Long = 0
    private var clinicNo: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_disclosure, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading, server-error and no-internet layouts follow uiState; this screen binds no
        // empty-list layout.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws when the mode is missing, so CheckInActivity has to pass it.
        selectedCheckinMode =
            requireArguments().getSerializable("KEY_SELECTED_CHECK_IN_MODE") as CheckinModes
        // readVisit must run before anything reads companyId or meetingId.
        readVisit()

        (mActivity as CheckInActivity).apply {
            setTitle(getString(R.string.fragment_disclosure_title))
            setIBPressedListener(this@DisclosureFragment)
            // The toolbar back button closes the whole check-in, the same as onBackPressed.
            getBackButton().setOnClickListener { finish() }
        }

        binding.btnNext.setOnClickListener {
            // Acceptance is sent only when the box is ticked; otherwise a message asks for it and
            // nothing is sent.
            if (binding.checkbox.isChecked) {
                acceptDisclosure()
            } else {
                MessageHelper.showErrorMessage(requireContext(), getString(R.string.fragment_disclosure_accept_first))
            }
        }

        getDisclosureText()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a later step makes this screen the one that handles back again.
        (activity as? CheckInActivity)?.setIBPressedListener(this)
    }

    /**
     * The visit being checked in: a booked tele appointment, a clinic appointment, or (walk-in) a
     * new meeting in the selected patient's company whose room id is made here.
     */
    private fun readVisit() {
        // account may be null; each mode then falls back to 0 for the ids it would take from it.
        val account = DataHelper.getSelectedPatientAccount()
        when (selectedCheckinMode) {
            CheckinModes.BOOK_TELE_APPOINTMENTS -> {
                val item = requireArguments().getSerializable("KEY_TELE_ITEM") as TeleAppointmentItem
                // A missing meeting id becomes empty text; the company prefers the visit's own,
                // then the patient's, then 0.
                meetingId = item.visitMeetingId ?: ""
                companyId = item.visitCompanyId ?: account?.companyId ?: 0
            }
            CheckinModes.BOOK_CLINICS_APPOINTMENTS -> {
                val item = requireArguments().getSerializable("KEY_REGULAR_ITEM") as MyAppointmentItem
                // A clinic appointment's number serves as its meeting id, and this is the only
                // mode that fills doctorId and clinicNo.
                meetingId = item.AppointmentNo
                companyId = item.companyId
                doctorId = item.doctorId
                clinicNo = item.clinicId
            }
            CheckinModes.WALKIN_TELE_REGISTRATIONS -> {
                companyId = account?.companyId ?: 0
                // The room id is the patient id followed by the current time in milliseconds; for
                // example, patient 42 at a reading of 1000 gives "421000", and with no account the
                // id starts with 0.
                meetingId = "${account?.patientId ?: 0}${System.currentTimeMillis()}"
            }
        }
    }

    fun getDisclosureText() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // mode.value decides which disclosure text the server returns.
        viewModel.getDisclosureText(selectedCheckinMode.value).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    // Blank or missing text leaves the layout's existing text in place, and the
                    // screen still counts as loaded.
                    it.data?.disclosureText?.takeIf { text -> text.isNotBlank() }?.let { text ->
                        binding.tvText.text = text
                    }
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    viewModel.serverErrorHint.value = ServerErrorModel(it.message ?: "")
                }
                else -> {}
            }
        }
    }

    private fun acceptDisclosure() {
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // createMeetingDisclosure takes no meeting id; the other modes pass meetingId as an Int,
        // so any text that isn't a number, such as an empty tele meeting id, is sent as 0.
        val result = if (selectedCheckinMode == CheckinModes.WALKIN_TELE_REGISTRATIONS) {
            viewModel.createMeetingDisclosure(companyId, selectedCheckinMode.value)
        } else {
            viewModel.createDisclosuresAppointment(
                companyId, selectedCheckinMode.value, meetingId.toIntOrNull() ?: 0
            )
        }
        result.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    goToVerification()
                }
                Status.FAILURE, Status.ERROR -> {
                    // Back to SUCCESS rather than SERVER_ERROR, so the form stays up and only a
                    // message reports the failure; the server-error retry would reload the text,
                    // not resend the acceptance.
                    viewModel.setUiState(UIState.SUCCESS)
                    MessageHelper.showErrorMessage(
                        requireContext(), it.message ?: getString(R.string.something_went_wrong)
                    )
                }
                else -> {}
            }
        }
    }

    private fun goToVerification() {
        // The same bundle travels through the whole check-in, each step adding what it learnt.
        val bundle = requireArguments()
        // These keys go into this fragment's own arguments object, so they are still there if the
        // user comes back to this screen.
        bundle.putSerializable("KEY_OTP_TYPE", OTPTypes.TELE_CONSULTATION)
        bundle.putSerializable(
            "KEY_GET_OTP_REQUEST",
            // The server sends the code to the mobile number it holds for the patient.
            GetVerificationCodeRequest(
                companyId, "null",
                DataHelper.getSelectedPatientAccount()?.patientId ?: 0, -1, -1
            )
        )
        // Saved under the names the later steps read: InsuranceFragment reads the meeting, company
        // and doctor as they are put here, and parses the clinic number back from this text.
        bundle.putString("KEY_MEETING_ID", meetingId)
        bundle.putInt("KEY_SELECTED_TELE_COMPANY", companyId)
        bundle.putLong("KEY_SELECTED_DOCTOR", doctorId)
        bundle.putString("KEY_SELECTED_TELE_CLINIC_NO", clinicNo.toString())
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.book_frame_layout,
            VerificationFragment().apply { arguments = bundle }, true
        )
    }

    /**
     * Hardware back closes the whole check-in without any server call.
     */
    override fun onBackPressed(activity: Activity) {
        activity.finish()
    }

    /**
     * Both retries reload the disclosure text; a failed acceptance is tried again with Next.
     */
    override fun onNoInternetRetryClicked() {
        getDisclosureText()
    }

    override fun onServerErrorRetryClicked() {
        getDisclosureText()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * The disclosure text of a check-in mode (getTeleDisclosuresTextsApt). CheckinVM has no member for
 * this call, so it is made here through the view model's repository, the way its own calls are
 * made.
 */
private fun CheckinVM.getDisclosureText(mode: Int): LiveData<Resource<GetDisclosureResponse>> =
    liveData(Dispatchers.IO) {
        // Only the language and the mode are sent, so the text does not depend on the visit.
        val request = GetDisclosureRequest(languageId = LanguageUtils.getLanguageId(), mode = mode)
        emitApiResponse(context) { repo.getTeleDisclosuresTextsApt(request) }
    }
