/*
 * Requests a verification code for the OTP type and request passed in the fragment arguments, then
 * shows a 60-second countdown during which the code can be confirmed. onViewCreated calls initUI,
 * which calls initOTPType; that reads the arguments and sends the first request. When onSuccess is
 * called, checkVerificationCode runs, and a correct code routes on by otpType to an activity or to
 * the next sign-in fragment. otpType, otpRequest and timer are shared by all of these paths, and
 * the arguments must be read before any request or title update.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentOtpBinding
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.getSelectedLocale
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.ui.activities.DoctorLoginActivity
import com.ats.hospital.presenter.ui.activities.DoctorMainActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.viewmodels.OTPVM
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseFragment::class)
class OTPVerificationFragment : Hilt_OTPVerificationFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOtpBinding
    /**
     * Set in initOTPType from arguments; setTopTitles and onSuccess both branch on it.
     */
    lateinit var otpType: OTPTypes
    /**
     * Request taken from the arguments and resent unchanged on every resend or retry; its ids are
     * reused for checking the code.
     */
    lateinit var otpRequest: GetVerificationCodeRequest
    /**
     * Countdown for the code currently shown; null until the first successful request, cancelled
     * and replaced on each new request and cancelled again in onDetach.
     */
    var timer: CountDownTimer? = null

    @Inject
    lateinit var viewModelAssistedFactory: OTPVM.Factory
    /**
     * Lifetime of one code in milliseconds: 60000 ms is 60 s, ticking every 1000 ms.
     */
    val INTERVAL_IN_MILLIS: Long = 60000
    /**
     * Created lazily on first access in onCreateView, scoped to this fragment, with this fragment
     * passed for both trailing factory arguments.
     */
    val viewModel: OTPVM by viewModels {
        OTPVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp, container, false)
        // Lets LiveData bound in the layout follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Ties the loading overlay to uiState, so every setUiState call below drives what the
        // overlay shows.
        binding.lytLoading.loading = viewModel.uiState
        // Registers for the retry callbacks, both of which resend the code request.
        viewModel.emptyLayoutCallbacks = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after binding exists, because initUI touches views and starts the first request.
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // Restores the title each time the fragment returns to the foreground.
        setTopTitles(getString(R.string.verification))
    }

    /**
     * Does nothing unless resumed; DOCTOR_LOGIN uses the DoctorLoginActivity cast and every other
     * type uses PatientLoginActivity. An empty title blanks the bar while a request is loading.
     */
    fun setTopTitles(title: String) {
        if (isResumed) {
            if (otpType == OTPTypes.DOCTOR_LOGIN)
                (mActivity as DoctorLoginActivity).setTitle(title)
            else
                (mActivity as PatientLoginActivity).setTitle(title)

        }
    }

    private fun initOTPType() {
        // Both keys must be present in the arguments; a missing value makes the cast throw.
        otpType = requireArguments().getSerializable("KEY_OTP_TYPE") as OTPTypes
        otpRequest =
            requireArguments().getSerializable("KEY_GET_OTP_REQUEST") as GetVerificationCodeRequest
        // The code is requested as soon as the arguments are read, so opening the screen sends the
        // first code.
        requestVerificationCode()
    }

    private fun initUI() {
        initOTPType()

        // Resend goes through the same path, which cancels any running countdown first.
        binding.tvResendCode.setOnClickListener {
            requestVerificationCode()
        }
    }

    /**
     * Both retry callbacks repeat the whole request, including the network check.
     */
    override fun onNoInternetRetryClicked() {
        requestVerificationCode()
    }

    override fun onServerErrorRetryClicked() {
        requestVerificationCode()
    }


    /**
     * Hides the keyboard, then checks the code with the same ids from otpRequest for
     * FORGET_PASSWORD, SIGNUP, DOCTOR_LOGIN and LOGIN_GOV; any other type does nothing.
     */
    override fun onSuccess(message: String) {
        requireContext().let {
            KeyboardUtils.hideSoftKeyBoard(it, binding.root)
        }

        when (otpType) {
            OTPTypes.FORGET_PASSWORD -> {
                checkVerificationCode(
                    patientId = otpRequest.patientId,
                    staffId = otpRequest.staffId,
                    tempNo = otpRequest.tempNo
                )
            }
            OTPTypes.SIGNUP -> {
                checkVerificationCode(
                    patientId = otpRequest.patientId,
                    staffId = otpRequest.staffId,
                    tempNo = otpRequest.tempNo
                )
            }
            OTPTypes.DOCTOR_LOGIN -> {
                checkVerificationCode(
                    patientId = otpRequest.patientId,
                    staffId = otpRequest.staffId,
                    tempNo = otpRequest.tempNo
                )
            }
            OTPTypes.LOGIN_GOV -> {
                checkVerificationCode(
                    patientId = otpRequest.patientId,
                    staffId = otpRequest.staffId,
                    tempNo = otpRequest.tempNo
                )
            }

            else -> {}
        }
    }

    /**
     * A positive resource id wins; with resourceId 0 the raw message text is shown instead.
     */
    override fun onFailure(message: String, resourceId: Int) {
        if (resourceId > 0)
            MessageHelper.showErrorMessage(requireContext(), mActivity.getString(resourceId))
        else
            MessageHelper.showErrorMessage(requireContext(), message)
    }

    /**
     * If an earlier countdown exists, it is cancelled before the new request. On the first call
     * timer is null and this does nothing.
     */
    private fun requestVerificationCode() {
        timer?.let {
            timer?.cancel()
            timer = null
        }

        // When offline, no request is sent and NETWORK_ERROR lets the empty layout offer a retry.
        if (NetworkUtils.isNetworkAvailable()) {
            setTopTitles("")
            // Each call observes a new LiveData for this view lifecycle, so a resend adds another
            // observer on a fresh request.
            viewModel.requestVerificationCode(otpRequest).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        // INVISIBLE rather than GONE keeps the content's space while the overlay
                        // shows.
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        // The block switches straight to Main, so all view updates and the
                        // CountDownTimer creation happen on the main thread, where the timer's
                        // callbacks also arrive.
                        GlobalScope.async(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                viewModel.setUiState(UIState.SUCCESS)
                                binding.lytContent.visibility = View.VISIBLE
                                // Shows the expiry countdown and hides the resend option until the
                                // timer finishes.
                                binding.lytExpireIn.visibility = View.VISIBLE
                                binding.lytResend.visibility = View.INVISIBLE
                                setTopTitles(getString(R.string.verification))
                                // Confirming is allowed only while the countdown runs; onFinish
                                // disables it again.
                                binding.btnForget.isEnabled = true
                                timer = object : CountDownTimer(INTERVAL_IN_MILLIS, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // Integer division floors the value, so 59999 ms shows 59;
                                        // the last second and ticks after detach are skipped. With
                                        // sec 5, English shows "00 :  5" and other languages " 5 :
                                        // 00", because %2d pads to width two.
                                        val sec = millisUntilFinished / 1000
                                        if (sec != 1L && activity != null) {
                                            binding.timeTV.text = String.format(
                                                App.appContext.getSelectedLocale(),
                                                if (LanguageUtils.isEng()) "00 : %2d" else "%2d : 00",
                                                sec
                                            )
                                        }
                                    }

                                    // On expiry the button is disabled and the expiry area is
                                    // swapped for resend.
                                    override fun onFinish() {
                                        binding.btnForget.isEnabled = false
                                        binding.lytExpireIn.visibility = View.INVISIBLE
                                        binding.lytResend.visibility = View.VISIBLE
                                        setTopTitles(getString(R.string.verification))
                                    }

                                }.start()
                            }
                        }
                    }
                    // Content stays visible behind SERVER_ERROR so its retry can resend the
                    // request.
                    Status.FAILURE, Status.ERROR -> {
                        setTopTitles(getString(R.string.verification))
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {}
                }
            }
        } else {
            setTopTitles(getString(R.string.verification))

            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * Blanks the title, then sends the check only when online; the outcome arrives through the
     * same LiveData status pattern as the request.
     */
    private fun checkVerificationCode(
        patientId: Long,
        staffId: Int,
        tempNo: Int
    ) {
        setTopTitles("")
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.checkVerificationCode(
                patientId = patientId,
                staffId = staffId,
                tempNo = tempNo
            ).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        // key 1 marks a correct code; null response data also falls to the
                        // invalid-code branch.
                        if (it?.data?.key == 1) {
                            // Received correct verification code
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    binding.lytContent.visibility = View.VISIBLE
                                    viewModel.setUiState(UIState.SUCCESS)
                                }
                                // Keeps the success state visible for 500 ms before leaving the
                                // screen.
                                delay(500)
                                withContext(Dispatchers.Main) {
                                    when (otpType) {
                                        OTPTypes.LOGIN_GOV -> {
                                            ActivityHelper.goToActivity(
                                                requireActivity(),
                                                MainActivity::class.java,
                                                true
                                            )
                                            DataHelper.setIsLoggedIn(true)
                                        }
                                        OTPTypes.FORGET_PASSWORD -> {
                                            FragmentHelper.navigateToFragment(
                                                requireActivity(),
                                                fragmentManager,
                                                R.id.signin_frame_layout,
                                                ResetPasswordFragment().apply {
                                                    // The next screen receives the same bundle,
                                                    // including the OTP type and request.
                                                    arguments = this@OTPVerificationFragment.requireArguments()
                                                },
                                                true
                                            )
                                        }
                                        OTPTypes.SIGNUP -> {
                                            FragmentHelper.navigateToFragment(
                                                requireActivity(),
                                                fragmentManager,
                                                R.id.signin_frame_layout,
                                                CreateUserFragment().apply {
                                                    arguments = this@OTPVerificationFragment.requireArguments()
                                                },
                                                true
                                            )
                                        }
                                        OTPTypes.DOCTOR_LOGIN -> {
                                            DataHelper.setIsLoggedIn(true, true)
                                            ActivityHelper.goToActivity(
                                                requireActivity(),
                                                DoctorMainActivity::class.java,
                                                true
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        } else {
                            // Clears the loading overlay and shows the content again, so the user
                            // can retry within the countdown.
                            viewModel.setUiState(UIState.SUCCESS)
                            binding.lytContent.visibility = View.VISIBLE

                            MessageHelper.showErrorMessage(
                                requireContext(),
                                getString(R.string.invalid_verification_code)
                            )
                        }

                        // Runs for both outcomes; on a correct code it runs before the delayed
                        // navigation.
                        setTopTitles(getString(R.string.verification))
                    }
                    Status.FAILURE, Status.ERROR -> {
                        // Error
                        setTopTitles(getString(R.string.verification))
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // Uses the response message when present, otherwise the generic server
                        // error text.
                        MessageHelper.showErrorMessage(
                            requireContext(),
                            it.message ?: getString(R.string.server_error)
                        )
                    }
                    else -> {}
                }
            }
        } else {
            // Unlike the request path, going offline here only shows a message and leaves the UI
            // state unchanged.
            setTopTitles(getString(R.string.verification))

            MessageHelper.showErrorMessage(
                requireContext(),
                getString(R.string.no_internet_connection)
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling stops further ticks; calling onFinish directly then applies the expired
        // layout once. The timer field is not cleared here.
        timer?.let {
            it.cancel()
            timer?.onFinish()
        }
    }
}
