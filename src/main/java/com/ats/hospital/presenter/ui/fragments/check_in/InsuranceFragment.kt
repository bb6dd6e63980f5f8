/*
 * Fetches the insurance verdict for the meeting built by the earlier steps and hands the chosen
 * payer on to payment. onViewCreated reads the mode, meeting, company, doctor and clinic from the
 * shared bundle, then starts two separate requests: the optional insurance text, and
 * verifyGuarantors, whose first guarantor is stored in guarantor and drawn by showGuarantor.
 * goToPayment does nothing until that guarantor exists. payInCash declines the insurance and, on
 * success, runs verifyGuarantors again. Both the toolbar back button and hardware back go through
 * cancelEncounter, which closes the activity whatever the server answers.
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
import com.ats.hospital.databinding.FragmentInsuranceBinding
import com.ats.hospital.domain.model.appointment.GuarantorItem
import com.ats.hospital.domain.model.appointment.RejectMeetingGuarantorsRequest
import com.ats.hospital.domain.model.appointment.RejectMeetingGuarantorsResponse
import com.ats.hospital.presenter.models.CheckinModes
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
 * The payer of a tele-consultation (the last step before payment): the server checks the
 * patient's insurance for the meeting and answers with the guarantor and the amount the patient
 * pays. "Next" goes on to PaymentMethodsFragment with KEY_GUARANTORS_INFO, KEY_PAYMENT_AMOUNT and
 * KEY_PAYMENT_ID added to the check-in bundle; "pay in cash" declines the insurance and prices the
 * meeting again without it. Back cancels the meeting and closes the check-in.
 */
@AndroidEntryPoint(BaseFragment::class)
class InsuranceFragment : Hilt_InsuranceFragment(), EmptyLayoutCallbacks, ValidationCallbacks,
    IBackPressedListener {

    lateinit var binding: FragmentInsuranceBinding

    @Inject
    lateinit var viewModelAssistedFactory: CheckinVM.Factory

    val viewModel: CheckinVM by viewModels {
        CheckinVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var selectedCheckinMode: CheckinModes
    /**
     * A missing meeting id reads as the text "null", because toString is called on a nullable
     * String.
     */
    lateinit var meetingId: String
    private var companyId = 0
    private var doctorId: Long = 0
    private var clinicNo = 0
    /**
     * Null until verifyGuarantors succeeds; goToPayment depends on it.
     */
    private var guarantor: GuarantorItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insurance, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            lytLoading.loading = this@InsuranceFragment.viewModel.uiState
            serverError.uiStateServerError = this@InsuranceFragment.viewModel.uiState
            serverError.error = this@InsuranceFragment.viewModel.serverErrorHint
            serverError.emptyLayout = this@InsuranceFragment.viewModel
            noInternet.noInternetConnection = this@InsuranceFragment.viewModel.uiState
            noInternet.emptyLayout = this@InsuranceFragment.viewModel
        }
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        selectedCheckinMode = args.getSerializable("KEY_SELECTED_CHECK_IN_MODE") as CheckinModes
        meetingId = args.getString("KEY_MEETING_ID").toString()
        companyId = args.getInt("KEY_SELECTED_TELE_COMPANY")
        doctorId = args.getLong("KEY_SELECTED_DOCTOR")
        // Put as text by the first steps and as a number once a clinic is picked.
        clinicNo = args.get("KEY_SELECTED_TELE_CLINIC_NO")?.toString()?.toIntOrNull() ?: 0

        (mActivity as CheckInActivity).apply {
            setTitle(getString(R.string.fragment_insurance_title))
            setIBPressedListener(this@InsuranceFragment)
            // Unlike the disclosure step, the toolbar back button here cancels the meeting on the
            // server before closing.
            getBackButton().setOnClickListener { cancelEncounter() }
        }

        binding.tvClassLabel.text = getString(R.string.fragment_insurance_amount)
        binding.btnNext.setOnClickListener { goToPayment() }
        binding.btnCash.setOnClickListener { payInCash() }

        // The two requests run side by side; the text request never touches uiState, so only
        // verifyGuarantors drives the loading and error layouts.
        getInsuranceText()
        verifyGuarantors()
    }

    private fun getInsuranceText() {
        // Skipped silently when offline, because verifyGuarantors shows the no-internet layout in
        // that case.
        if (!NetworkUtils.isNetworkAvailable()) return
        viewModel.getTeleInsuranceText(selectedCheckinMode.value).observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                val text = it.data?.insuranceText
                // The text is hidden when it is empty or missing; only SUCCESS is handled, so a
                // failure leaves the view as the layout set it.
                binding.tvInsuranceText.text = text
                binding.tvInsuranceText.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
    }

    fun verifyGuarantors() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // Sends the mode, doctor, clinic, meeting and company taken from the bundle in
        // onViewCreated.
        viewModel.verifyMeetingGuarantors(selectedCheckinMode.value, doctorId, clinicNo, meetingId, companyId)
            .observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    Status.SUCCESS -> {
                        // Only the first guarantor is used; an answer with none is shown as a
                        // server error, with the server's pError text or a generic one.
                        val first = it.data?.guarantors?.firstOrNull()
                        if (first == null) {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(
                                it.data?.pError ?: getString(R.string.something_went_wrong)
                            )
                        } else {
                            viewModel.setUiState(UIState.SUCCESS)
                            showGuarantor(first)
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

    private fun showGuarantor(item: GuarantorItem) {
        guarantor = item
        // Missing fields show as "-"; a missing amount shows as 0, so a null patientAmount gives
        // "0 " followed by the currency text.
        binding.tvCompany.text = item.guarantorName ?: "-"
        binding.tvMember.text = item.guarantorNo?.toString() ?: "-"
        binding.tvClass.text = "${item.patientAmount ?: "0"} ${getString(R.string.currency)}"
    }

    private fun goToPayment() {
        // Does nothing until a guarantor has loaded, so a tap on Next before then is ignored.
        val item = guarantor ?: return
        // The shared check-in bundle is extended in place; the amount and payment id go as text,
        // "0" and "" when they are missing.
        val bundle = requireArguments()
        bundle.putSerializable("KEY_GUARANTORS_INFO", item)
        bundle.putString("KEY_PAYMENT_AMOUNT", item.patientAmount ?: "0")
        bundle.putString("KEY_PAYMENT_ID", item.paymentId ?: "")
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.book_frame_layout,
            PaymentMethodsFragment().apply { arguments = bundle }, true
        )
    }

    /**
     * Declines the insurance of the meeting; the server then prices it for the patient alone.
     */
    private fun payInCash() {
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // Uses the same meeting details as verifyGuarantors; rejectGuarantors also needs a
        // selected patient account.
        viewModel.rejectGuarantors(selectedCheckinMode.value, doctorId, clinicNo, meetingId, companyId)
            .observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    Status.SUCCESS -> {
                        // Once the insurance is declined, the cash option is hidden and the
                        // guarantors are fetched again to show the new price.
                        binding.btnCash.visibility = View.GONE
                        verifyGuarantors()
                    }
                    Status.FAILURE, Status.ERROR -> {
                        // SUCCESS hides the loading layout and keeps the current guarantor on
                        // screen, while the message reports the failure.
                        viewModel.setUiState(UIState.SUCCESS)
                        MessageHelper.showErrorMessage(
                            requireContext(), it.message ?: getString(R.string.something_went_wrong)
                        )
                    }
                    else -> {}
                }
            }
    }

    /**
     * Leaving drops the meeting on the server, then closes the check-in.
     */
    private fun cancelEncounter() {
        // Offline, the check-in closes without telling the server.
        if (!NetworkUtils.isNetworkAvailable()) {
            mActivity.finish()
            return
        }
        viewModel.cancelMeetingEncounter(selectedCheckinMode.value, meetingId, companyId)
            .observe(viewLifecycleOwner) {
                // Any final answer, success or failure, closes the activity; only LOADING shows
                // progress, and NONE is ignored.
                when (it.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                    Status.NONE -> {}
                    else -> mActivity.finish()
                }
            }
    }

    override fun onBackPressed(activity: Activity) {
        cancelEncounter()
    }

    /**
     * Retries repeat the guarantor check only, not the insurance text.
     */
    override fun onNoInternetRetryClicked() {
        verifyGuarantors()
    }

    override fun onServerErrorRetryClicked() {
        verifyGuarantors()
    }

    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}

/**
 * Declines the insurance of a meeting (rejectMeetingGuarantorApt). CheckinVM has no member for this
 * call, so it is made here through the view model's repository, the way its own calls are made.
 */
private fun CheckinVM.rejectGuarantors(
    mode: Int,
    doctorId: Long,
    clinicNo: Int,
    meetingId: String,
    companyId: Int
): LiveData<Resource<RejectMeetingGuarantorsResponse?>> = liveData(Dispatchers.IO) {
    // patientId is asserted with !!, so this throws NullPointerException when no patient account
    // is selected; deviceName is always "android".
    val request = RejectMeetingGuarantorsRequest(
        mode = mode,
        deviceName = "android",
        doctorId = doctorId,
        clinicNo = clinicNo,
        patientId = DataHelper.getSelectedPatientAccount()?.patientId!!,
        meetingId = meetingId,
        companyNo = companyId,
        languageId = LanguageUtils.getLanguageId()
    )
    emitApiResponse(context) { repo.rejectMeetingGuarantorApt(request) }
}
