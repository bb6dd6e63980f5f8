/*
 * Runs the one-time-code verification step for three flows (guest sign-up, password change and
 * tele-consultation check-in), then passes control to the next step of whichever flow opened it.
 * The fragment's arguments decide the flow: initOTPType reads the OTP type and the values that
 * flow needs, wires the back button and requests a code. A one-minute CountDownTimer controls when
 * Verify is enabled and when Resend appears. The onSuccess validation hook starts
 * checkVerificationCode, and only a server answer with key 1 leads on to creating a guest temp
 * file, updating the password, or verifying the meeting code. Each network call is observed as
 * LiveData whose LOADING, SUCCESS, FAILURE and ERROR states toggle lytContent and the loading
 * layout bound to viewModel.uiState.
 */
package com.ats.hospital.presenter.ui.fragments.check_in

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentVerificationBinding
import com.ats.hospital.domain.model.bookApointment.CreateTempFileResponse
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.domain.model.users.UpdatePasswordResponse
import com.ats.hospital.getSelectedLocale
import com.ats.hospital.presenter.models.CheckinModes
import com.ats.hospital.presenter.models.GuestUser
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.ui.activities.BookRegularAppointmentActivity
import com.ats.hospital.presenter.ui.activities.CheckInActivity
import com.ats.hospital.presenter.ui.activities.IBackPressedListener
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.ui.fragments.booking.BookingHomeFragment
import com.ats.hospital.presenter.viewmodels.CheckinVM
import com.ats.hospital.presenter.viewmodels.OTPVM
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Hilt-injected screen that passes itself as both callback arguments to the view-model factories
 * and as viewModel.emptyLayoutCallbacks. In the tele flow it also registers itself with
 * CheckInActivity as the back-press listener.
 */
@AndroidEntryPoint(BaseFragment::class)
class VerificationFragment : Hilt_VerificationFragment(),
    EmptyLayoutCallbacks,
    ValidationCallbacks,
    IBackPressedListener {

    /**
     * Assigned in onCreateView, so it can be used only from that point on.
     */
    lateinit var binding: FragmentVerificationBinding
    /**
     * Built lazily on first access through the injected assisted factory. It runs the OTP calls,
     * and its uiState drives lytLoading.
     */
    val viewModel: OTPVM by viewModels { OTPVM.provideFactory(viewModelAssistedFactory, this, this) }
    /**
     * Built lazily the same way. Only updatePassword uses it, and it fills the old and new
     * password fields before calling updatePassword().
     */
    val pViewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(
            pViewModelAssistedFactory,
            this,
            this
        )
    }
    @Inject
    lateinit var cViewModelAssistedFactory: CheckinVM.Factory
    /**
     * Created eagerly in onCreateView from this fragment's own viewModelStore, so getGenderId can
     * use it only after the view exists.
     */
    lateinit var cViewModel: CheckinVM

    @Inject
    lateinit var viewModelAssistedFactory: OTPVM.Factory

    @Inject
    lateinit var pViewModelAssistedFactory: PatientUserVM.Factory


    /**
     * Created in initUI. requestVerificationCode restarts it, and onDetach cancels it.
     */
    private var timer: CountDownTimer? = null
    private var doctorId: Long = 0
    /**
     * Filled from KEY_OLD_PASS and KEY_NEW_PASS only in the CHANGE_PASS flow; in every other flow
     * they stay empty.
     */
    private var oldPass: String = ""
    private var newPass: String = ""
    /**
     * 1 × 60 × 1000 = 60000 ms, so each code gets a one-minute window that ticks once per second.
     */
    private val INTERVAL_IN_MILLIS: Long = 1 * 60 * 1000
    /**
     * Read in initOTPType for every flow. Its patientId, staffId, tempNo and companyNo feed each
     * later server call.
     */
    lateinit var otpRequest: GetVerificationCodeRequest
    /**
     * Set only in the GUEST_SIGNUP flow, so reading it in any other flow throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guest: GuestUser
    /**
     * Set in initOTPType during onViewCreated. onResume and onBackPressed read it, and both happen
     * later.
     */
    lateinit var otpType: OTPTypes
    /**
     * This is the fragment's own arguments Bundle, taken from requireArguments(), not a copy. Keys
     * put into it (isG, preg) stay in these arguments and travel to every fragment it is handed
     * to.
     */
    private lateinit var bundle: Bundle

    /**
     * Set only in TELE_CONSULTATION. verifyMeetingOtpSms and cancelMeetingOtpSmsApt send its value
     * to the server.
     */
    lateinit var selectedCheckinMode: CheckinModes

    lateinit var meetingId : String
    private lateinit var clinicNo: String

    /**
     * Holds the last questions sheet shown by verifyMeetingOtpSms.
     */
    var questionsSheet: QuestionsBottomSheet? = null
    /**
     * Assigned in verifyMeetingOtpSms just before the questions sheet is shown.
     */
    lateinit var saveCall: ((checkinMode: CheckinModes) -> Unit)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verification, container, false)
        // Uses the view's lifecycle rather than the fragment's, so bound LiveData stops updating
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Throws if the fragment was created without arguments; every flow depends on them.
        bundle = requireArguments()
        cViewModel =
            ViewModelProvider(
                viewModelStore,
                CheckinVM.provideFactory(
                    cViewModelAssistedFactory,
                    this@VerificationFragment,
                    this@VerificationFragment
                )
            )[CheckinVM::class.java]
        // The overlay follows viewModel.uiState, so each viewModel.setUiState call below shows or
        // hides it.
        binding.lytLoading.setLoading(viewModel.uiState)
        // Retry clicks from the empty layout come back here; both retry handlers below are empty.
        viewModel.emptyLayoutCallbacks = this
        return binding.root
    }

    /**
     * Must run before anything that reads otpType, otpRequest or the flow-specific fields. The
     * as-casts throw if a required key is missing or holds another type.
     */
    fun initOTPType(){
        otpType = requireArguments().getSerializable("KEY_OTP_TYPE") as OTPTypes
        otpRequest = requireArguments().getSerializable("KEY_GET_OTP_REQUEST") as GetVerificationCodeRequest
        when (otpType) {
            OTPTypes.GUEST_SIGNUP ->{
                guest = requireArguments().getSerializable("KEY_GUEST_INFO") as GuestUser
            }
            OTPTypes.CHANGE_PASS ->{
                oldPass = requireArguments().getString("KEY_OLD_PASS", "")
                newPass = requireArguments().getString("KEY_NEW_PASS", "")
            }
            OTPTypes.TELE_CONSULTATION -> {
                selectedCheckinMode = requireArguments().getSerializable("KEY_SELECTED_CHECK_IN_MODE") as CheckinModes
                // Calling toString() on a null String? gives the text "null", so a missing key
                // yields that text rather than an exception.
                meetingId = requireArguments().getString("KEY_MEETING_ID").toString()
                // When the key is absent, clinicNo falls back to "0"; likewise getLong below
                // returns 0 for a missing doctor.
                clinicNo = requireArguments().getString("KEY_SELECTED_TELE_CLINIC_NO", "0")
                doctorId = requireArguments().getLong("KEY_SELECTED_DOCTOR")
                (activity as CheckInActivity).setIBPressedListener(this@VerificationFragment)
                when(selectedCheckinMode){
                    CheckinModes.WALKIN_TELE_REGISTRATIONS ->{

                    }
                    CheckinModes.BOOK_TELE_APPOINTMENTS ->{

                    }
                    else ->{

                    }
                }
            }
            else -> {}
        }
        // The first requestVerificationCode call happens while timer is still null, because initUI
        // creates the timer only after initOTPType returns. The cancel and start calls are
        // therefore no-ops on this first request.
        handleBackBtnEvent()
        requestVerificationCode()
    }

    /**
     * Routes the toolbar back button by flow; CHANGE_PASS leaves it as it was. The casts expect
     * GUEST_SIGNUP to be hosted by BookRegularAppointmentActivity and TELE_CONSULTATION by
     * CheckInActivity.
     */
    private fun handleBackBtnEvent() {
        when (otpType) {
            OTPTypes.GUEST_SIGNUP ->{
                (mActivity as BookRegularAppointmentActivity).getBackButton(true).setOnClickListener {
                    (mActivity as BookRegularAppointmentActivity).onBackPressed()
                }
            }
            OTPTypes.CHANGE_PASS ->{

            }
            OTPTypes.TELE_CONSULTATION ->{
                (mActivity as CheckInActivity).getBackButton().setOnClickListener {
                    // In the tele flow, back goes through a confirmation and then
                    // cancelMeetingOtpSmsApt, not straight out of the screen.
                    handleCancelProcessTeleConsultation()
                }
            }
            else -> {}
        }
    }

    fun handleCancelProcessTeleConsultation(){
        // Only OK leads to cancelling the meeting code; the cancel callback does nothing.
        MessageHelper.showMessage(childFragmentManager, MessageType.INFO, getString(R.string.are_you_sure_to_cancel_process), true, object : ShowMessageBottomSheet.IDialogActions {
            override fun onOkBtnClicked() {
                cancelMeetingOtpSmsApt()
            }
            override fun onCancelBtnClicked() {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // GUEST_SIGNUP is chosen by flow and cast to the booking activity. Every other flow picks
        // its title call by checking the host activity's type.
        if (otpType == OTPTypes.GUEST_SIGNUP) {
            (mActivity as BookRegularAppointmentActivity).setTitle(getString(R.string.verification))
            (mActivity as BookRegularAppointmentActivity).setTitleTextColor(false)
            (mActivity as BookRegularAppointmentActivity).setStatusBarMode(true)
        }
        else if (mActivity is CheckInActivity) {
            (mActivity as CheckInActivity).setTitle(getString(R.string.verification))
            (mActivity as CheckInActivity).setTitleTextColor(false)
        }
        else  if (mActivity is MainActivity) {
            (mActivity as MainActivity).setTitle(getString(R.string.verification))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        initOTPType()
        // CountDownTimer(60000, 1000) starts at once. onTick writes the remaining seconds, and
        // onFinish marks the code as expired.
        timer = object : CountDownTimer(INTERVAL_IN_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timeInSeconds = millisUntilFinished / 1000
                // The final one-second tick is skipped, as are ticks after the fragment has left
                // its activity, so the label keeps its previous text.
                if (timeInSeconds == 1L || activity == null) {
                    return
                }
                // Only seconds are counted, and the minutes field is a fixed 00 placed on the left
                // for English, on the right otherwise. For example, 45000 ms left gives 45 and "00
                // : 45", while 5000 ms gives "00 :  5" because %2d pads to two places.
                val mask = if (LanguageUtils.isEng()) "00 : %2d" else "%2d : 00"
                // Formats with the app's selected locale, so the digits follow the chosen
                // language.
                val timeStr = String.format(App.appContext.getSelectedLocale(), mask, timeInSeconds)
                binding.timeTV.text = timeStr
            }

            override fun onFinish() {
                // Verify stays disabled until requestVerificationCode enables it again.
                binding.btnVerify.isEnabled = false
                binding.lytExpireIn.visibility = View.INVISIBLE
                binding.lytResend.visibility = View.VISIBLE
            }
        }.start()


        // Resend asks for a fresh code, and the same call restarts the one-minute window.
        binding.tvResendCode.setOnClickListener {
            requestVerificationCode()
        }
    }

    /**
     * Hides the keyboard and asks the server to check the code, using the ids in otpRequest. All
     * three flows make the same call; any other OTP type does nothing.
     */
    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        when (otpType) {
            OTPTypes.GUEST_SIGNUP ->{
                checkVerificationCode(otpRequest.patientId, otpRequest.staffId, otpRequest.tempNo)
            }
            OTPTypes.CHANGE_PASS ->{
                checkVerificationCode(otpRequest.patientId, otpRequest.staffId, otpRequest.tempNo)
            }
            OTPTypes.TELE_CONSULTATION -> {
                checkVerificationCode(otpRequest.patientId, otpRequest.staffId, otpRequest.tempNo)
            }
            else -> {}
        }
    }

    /**
     * A resourceId above 0 selects a string resource; 0 or a negative value falls back to the raw
     * message.
     */
    override fun onFailure(message: String, resourceId: Int) {
        if (resourceId > 0) {
            MessageHelper.showErrorMessage(requireContext(), mActivity.getString(resourceId))
        } else {
            MessageHelper.showErrorMessage(requireContext(), message)
        }
    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onServerErrorRetryClicked() {

    }

    /**
     * Called only after a confirmed code in CHANGE_PASS. The saved passwords are put into
     * pViewModel before its update call. On success the server's text is shown (empty if the data
     * is not an UpdatePasswordResponse), and OK opens MainActivity.
     */
    internal  fun updatePassword() {
        if (NetworkUtils.isNetworkAvailable()) {
            pViewModel.changeOldPassword.set(oldPass)
            pViewModel.changeNewPassword.set(newPass)
            pViewModel.updatePassword().observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        pViewModel.setUiState(UIState.SUCCESS)
                        // fragmentManager is null when the fragment is not attached, and in that
                        // case no success message appears.
                        fragmentManager?.let { manager ->
                            MessageHelper.showMessage(manager, MessageType.SUCCESS, (it.data as? UpdatePasswordResponse)?.value
                                ?: "", false, object : ShowMessageBottomSheet.IDialogActions {
                                    override fun onOkBtnClicked() {
                                        ActivityHelper.animateToActivity(mActivity, MainActivity::class.java, true)
                                    }
                                })
                        }
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    else -> {
                        // Any other status restores the content and resets the state to SUCCESS.
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SUCCESS)
                    }
                }
            }
        } else {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Restarts the one-minute window and enables Verify before sending the request. When the
     * network is unavailable, only the timer and button changes happen and no request is sent.
     */
    private fun requestVerificationCode() {
        timer?.cancel()
        timer?.start()
        // Resend stays visible until a code actually arrives. Only the SUCCESS branch hides it, so
        // after a failure the user can ask again.
        binding.lytResend.visibility = View.VISIBLE
        binding.btnVerify.isEnabled = true
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.requestVerificationCode(otpRequest).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytExpireIn.visibility = View.VISIBLE
                        // async on Dispatchers.Main queues these updates on the main thread, so
                        // they apply after this observer callback returns.
                        GlobalScope.async(Dispatchers.Main) {
                            binding.btnVerify.isEnabled = true
                            binding.lytContent.visibility = View.VISIBLE
                            binding.lytResend.visibility = View.INVISIBLE
                        }
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A SUCCESS response counts only when data.key is 1. Any other key, or null data, shows the
     * invalid-code message and keeps the user on this screen.
     */
    private fun checkVerificationCode(patientId: Long, staffId: Int, tempNo: Int) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.checkVerificationCode(patientId, staffId, tempNo).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        if (it.data != null && it.data.key == 1) {
                            // The per-flow next step is queued on the main thread after the state
                            // is set.
                            GlobalScope.async(Dispatchers.Main) {
                                viewModel.setUiState(UIState.SUCCESS)
                                when (otpType) {
                                    OTPTypes.GUEST_SIGNUP ->{
                                        createTempFile()
                                    }
                                    OTPTypes.CHANGE_PASS ->{
                                        updatePassword()
                                    }
                                    OTPTypes.TELE_CONSULTATION ->{
                                        // The tele flow sends otpView's current text to the
                                        // meeting-code check.
                                        verifyMeetingOtpSms(binding.otpView.otp.toString())
                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            viewModel.setUiState(UIState.SUCCESS)
                            binding.lytContent.visibility = View.VISIBLE
                            MessageHelper.showErrorMessage(requireContext(), getString(R.string.invalid_verification_code))
                        }
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    else -> {}
                }
            }
        } else {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Stops the countdown and then calls onFinish directly, leaving Verify disabled and Resend
     * shown.
     */
    override fun onDetach() {
        super.onDetach()
        timer?.cancel()
        timer?.onFinish()
    }

    /**
     * Runs in GUEST_SIGNUP after a valid code. It builds the request from guest, stores the
     * returned tempCode and tempNo on guest (defaulting to "0" and 0 when the data is not a
     * CreateTempFileResponse), and saves guest before navigating.
     */
    fun createTempFile(){
        if(NetworkUtils.isNetworkAvailable()){
            viewModel.createTempFile(viewModel.prepareTempFileObject(guest)).observe(viewLifecycleOwner){
                when(it.status){
                    Status.LOADING ->{
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS ->{
                        viewModel.setUiState(UIState.SUCCESS)
                        guest.tempCode = (it.data as? CreateTempFileResponse)?.tempCode?: "0"
                        guest.tempNo = (it.data as? CreateTempFileResponse)?.tempNo?: 0
                        DataHelper.saveGuestUserInfo(guest)
                        val bookingHomeFragment = BookingHomeFragment()
                        // bundle is this fragment's own arguments, so both assignments below give
                        // BookingHomeFragment the same Bundle with isG set to true.
                        bundle.putBoolean("isG", true)
                        bookingHomeFragment.arguments = bundle
                        bookingHomeFragment.arguments = requireArguments()
                        FragmentHelper.navigateToFragment(
                            requireActivity(),  fragmentManager, R.id.book_frame_layout, bookingHomeFragment, true)
                        binding.lytContent.visibility = View.VISIBLE
                    }
                    Status.FAILURE ->{
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    else -> {}
                }
            }
        }else{
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Sends the check-in mode value, meetingId, otpRequest's companyNo and the typed code. FAILURE
     * and ERROR set uiState to SUCCESS, not SERVER_ERROR, and show the server message.
     */
    internal fun verifyMeetingOtpSms(verificstionCode: String){
        if(NetworkUtils.isNetworkAvailable()){
            viewModel.verifyMeetingOtpSms(selectedCheckinMode.value, meetingId,otpRequest.companyNo,verificstionCode).observe(viewLifecycleOwner){
                when(it.status){
                    Status.LOADING ->{
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS ->{
                        viewModel.setUiState(UIState.SUCCESS)
                        // BOOK_TELE_APPOINTMENTS first looks up gender and shows the questions
                        // sheet. Other modes navigate at once: WALKIN_TELE_REGISTRATIONS goes to
                        // TeleClinicFragment, and anything else goes to InsuranceFragment.
                        when(selectedCheckinMode){
                            CheckinModes.BOOK_TELE_APPOINTMENTS ->{
                                getGenderId {isFemale->
                                    val questionsBottomSheet = QuestionsBottomSheet.newInstance(bundle.apply {
                                        putBoolean("preg", isFemale)
                                    })
                                    // When called with a mode, it navigates on the main thread
                                    // through the activity's supportFragmentManager.
                                    // WALKIN_TELE_REGISTRATIONS goes to TeleClinicFragment and any
                                    // other mode goes to InsuranceFragment, both with bundle as
                                    // arguments.
                                    saveCall = { checkinMode ->
                                        GlobalScope.launch(Dispatchers.Main) {
                                            when (checkinMode) {
                                                CheckinModes.WALKIN_TELE_REGISTRATIONS -> {
                                                    val teleClinicFragment = TeleClinicFragment()
                                                    teleClinicFragment.arguments = bundle
                                                    FragmentHelper.navigateToFragment(mActivity, mActivity.supportFragmentManager, R.id.book_frame_layout, teleClinicFragment, true)
                                                }
                                                else -> {
                                                    val fragment = InsuranceFragment()
                                                    fragment.arguments = bundle
                                                    FragmentHelper.navigateToFragment(mActivity, mActivity.supportFragmentManager, R.id.book_frame_layout, fragment, true)
                                                }
                                            }
                                        }
                                    }
                                    questionsBottomSheet.show(childFragmentManager, questionsBottomSheet.tag)
                                    questionsSheet = questionsBottomSheet
                                }
                            }
                            else ->{
                                binding.lytContent.visibility = View.VISIBLE
                                when(selectedCheckinMode){
                                    CheckinModes.WALKIN_TELE_REGISTRATIONS ->{
                                        val teleClinicFragment = TeleClinicFragment()
                                        teleClinicFragment.arguments = bundle
                                        FragmentHelper.navigateToFragment(requireActivity(),
                                            fragmentManager, R.id.book_frame_layout, teleClinicFragment, true)
                                    }
                                    else ->{
                                        val fragment = InsuranceFragment()
                                        fragment.arguments = bundle
                                        FragmentHelper.navigateToFragment(requireActivity(),
                                            requireActivity().supportFragmentManager, R.id.book_frame_layout, fragment, true)
                                    }
                                }
                            }
                        }
                    }
                    Status.FAILURE ->{
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SUCCESS)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    Status.ERROR ->{
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SUCCESS)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    else -> {}
                }
            }
        }else{
            binding.lytContent.visibility = View.VISIBLE
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Looks up gender for the company in KEY_SELECTED_TELE_COMPANY (getInt returns 0 if the key is
     * absent) and reports whether the pregnancy question applies. A result of 1 gives false and 2
     * gives true. Any other or null result falls back to the selected patient account: a genderId
     * other than 1, or no account at all, gives true. Example: a null result with genderId 2 gives
     * true.
     */
    private fun getGenderId(showQuestionsWithPreg: ((isFemale: Boolean) -> Unit)) {
        if (NetworkUtils.isNetworkAvailable()) {
            cViewModel.getTeleGender(requireArguments().getInt("KEY_SELECTED_TELE_COMPANY")).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        cViewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        cViewModel.setUiState(UIState.SUCCESS)
                        when (it.data?.resultValue) {
                            1 -> {
                                binding.lytContent.visibility = View.VISIBLE
                                showQuestionsWithPreg(false)
                            }
                            2 -> {
                                binding.lytContent.visibility = View.INVISIBLE
                                showQuestionsWithPreg(true)
                            }
                            else -> {
                                if (DataHelper.getSelectedPatientAccount()?.genderId != 1){
                                    binding.lytContent.visibility = View.INVISIBLE
                                    showQuestionsWithPreg(true)
                                }else{
                                    showQuestionsWithPreg(false)
                                }
                            }
                        }
                    }
                    Status.FAILURE -> {
                        cViewModel.setUiState(UIState.SERVER_ERROR)
                        binding.lytContent.visibility = View.VISIBLE
                        MessageHelper.showErrorMessage(requireContext(), it.message ?: "")
                    }
                    Status.ERROR -> {
                        cViewModel.setUiState(UIState.SERVER_ERROR)
                        binding.lytContent.visibility = View.VISIBLE
                        MessageHelper.showErrorMessage(requireContext(), it.message ?: "")
                    }
                    else -> {}
                }
            }
        } else {
            // When offline, only viewModel's state changes and the callback never runs, so no
            // questions sheet appears.
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * Asks the server to cancel the meeting code for this mode, meetingId and company. When
     * offline, nothing is sent and the screen stays open.
     */
    fun cancelMeetingOtpSmsApt() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.cancelMeetingOtpSms(selectedCheckinMode.value, meetingId, otpRequest.companyNo)
                .observe(viewLifecycleOwner) {
                    when (it.status) {
                        Status.LOADING -> {
                            viewModel.setUiState(UIState.LOADING)
                        }
                        // After the meeting OTP is cancelled, the check-in closes.
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            mActivity.finish()
                        }
                        Status.FAILURE -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        }
                        Status.ERROR -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Back-press hook registered with CheckInActivity in initOTPType. GUEST_SIGNUP defers to the
     * booking activity, CHANGE_PASS does nothing, and TELE_CONSULTATION asks for confirmation as
     * the toolbar button does.
     */
    override fun onBackPressed(activity: Activity) {
        when (otpType) {
            OTPTypes.GUEST_SIGNUP ->{
                (mActivity as BookRegularAppointmentActivity).onBackPressed()
            }
            OTPTypes.CHANGE_PASS ->{

            }
            OTPTypes.TELE_CONSULTATION ->{
                handleCancelProcessTeleConsultation()
            }
            else -> {}
        }
    }

}
