/*
 * The patient login screen: it inflates a data-bound layout, wires navigation to signup and
 * password reset, a show/hide password toggle and a fingerprint icon whose tint reflects stored
 * biometric state. Results come back through onSuccess and onFailure, where a message string picks
 * the next step. A successful login or fingerprint token refresh runs a fixed chain of requests:
 * store the token, fetch the current patient, fetch that patient's relatives, then hand off to
 * LoginFragmentRelatives. Each step observes a LiveData of resources, and viewModel.uiState drives
 * the loading layout. Token, user type and fingerprint flags are shared through DataHelper.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import androidx.fragment.app.Fragment
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentLoginBinding
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.bottomsheets.EnableBiometricBottomSheet
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.AnalyticsHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Assigned in onCreateView; every listener and observer below reads it, so none of them may
     * run before the view exists.
     */
    lateinit var binding: FragmentLoginBinding
    /**
     * Registered in onViewCreated, which runs before the fragment starts, as the Activity Result
     * API requires; it is only launched from the biometric bottom sheet's settings button.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory
    /**
     * Created lazily on first access, which happens in onCreateView, so the injected factory must
     * already be set by then; the fragment passes itself twice to the factory.
     */
    val viewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading layout follows viewModel.uiState, so each setUiState call below toggles the
        // spinner without touching it directly.
        with(binding.lytLoading) {
            setLoading(viewModel.uiState)
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.logEvent("Patient_Login_Screen_Viewed")
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.e("TAG", "data: $result")
            }

        initUI()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the stored user type is PATIENT again whenever this screen
        // returns to the foreground.
        DataHelper.saveCurrentUserType(UserTypes.PATIENT)
        (activity as PatientLoginActivity).setTitle(getString(R.string.login))
    }

    private fun initUI() {

        // With no saved token the fingerprint flag is cleared, because a fingerprint login here
        // needs a token to refresh; the second argument is true only when the stored user type is
        // DOCTOR.
        if (
            DataHelper.getToken().isEmpty()
        )
            DataHelper.setFingerprintEnabled(false, DataHelper.getCurrentUserType() == UserTypes.DOCTOR)

        // The icon is primary-colored only when a token exists and either fingerprint flag is set;
        // for example, flag set but no token gives the light secondary color. SRC_ATOP recolors
        // the opaque pixels and keeps the icon's alpha.
        binding.ivFingerprint.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (
                    (DataHelper.isFingerprintEnabled() || DataHelper.isFingerprintEnabled(true))
                    && DataHelper.getToken().isNotEmpty()
                )
                    R.color.primary_color
                else
                    R.color.secondary_light_color
            ),
            PorterDuff.Mode.SRC_ATOP
        )

        // Added to the back stack so pressing back returns to this login screen.
        binding.tvSignup.setOnClickListener {
            AnalyticsHelper.logEvent("Create_Account_Pressed")
            FragmentHelper.navigateToFragment(
                activity = requireActivity(),
                fragmentManager = fragmentManager,
                layout = R.id.signin_frame_layout,
                addToBackStack = true,
                fragment = SignupStep1Fragment()
            )
        }

        binding.tvForgetPass.setOnClickListener {
            AnalyticsHelper.logEvent("Forget_Password_Pressed")
            FragmentHelper.navigateToFragment(
                activity = requireActivity(),
                fragmentManager = fragmentManager,
                layout = R.id.signin_frame_layout,
                addToBackStack = true,
                fragment = ForgetPasswordFragment()
            )
        }

        // Checked shows the password as plain text. Swapping the transformation method can move
        // the cursor, so it is put back at the end of the text, but only when revealing.
        binding.ivEye.setOnCheckedChangeListener { button, isCheck ->
            if (isCheck) {
                binding.edtPassword.transformationMethod = SingleLineTransformationMethod()
                binding.edtPassword.setSelection(binding.edtPassword.text.toString().length)
            } else {
                binding.edtPassword.transformationMethod = PasswordTransformationMethod()
            }
        }

    }

    /**
     * The message string selects the action. "LOGIN" starts the request chain. "NEED_PERMISSION"
     * opens the enable-biometric sheet if fingerprint is enabled or a token exists; otherwise it
     * shows an error. Any other message opens biometric authentication only if fingerprint is
     * enabled. For example, with a token but the flag off, "NEED_PERMISSION" shows the sheet while
     * any other message shows the error.
     */
    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        if (message == "LOGIN")
            login()
        else if (message == "NEED_PERMISSION")
            if (
                DataHelper.isFingerprintEnabled() || DataHelper.getToken().isNotEmpty()
            ) {
                // Inside apply the sheet is the receiver, so tag resolves to the sheet's own
                // Fragment tag, and showing it on childFragmentManager ties it to this fragment.
                EnableBiometricBottomSheet.newInstance(
                    Bundle()
                ).apply {
                    show(childFragmentManager, tag)
                    setDialogActions(object :
                        EnableBiometricBottomSheet.IDialogActions {
                        override fun onSettingsButtonClicked() {
                            val intentToSettings =
                                Intent("android.settings.SECURITY_SETTINGS") // Settings.ACTION_SECURITY_SETTINGS
                            // The extra is a bitwise OR of authenticator flags, asking settings to
                            // accept either a strong biometric or the device credential.
                            intentToSettings.putExtra(
                                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                            )
                            // The settings result is only logged; nothing here re-checks biometric
                            // state afterwards.
                            resultLauncher.launch(intentToSettings)
                        }
                    })
                }
            } else
                MessageHelper.showErrorMessage(
                    requireContext(),
                    getString(R.string.enable_biometric_login)
                )

        else {
            if (DataHelper.isFingerprintEnabled())
                // Not added to the back stack, so back does not undo this replacement.
                FragmentHelper.navigateToFragment(
                    activity = requireActivity(),
                    fragmentManager = fragmentManager,
                    layout = R.id.signin_frame_layout,
                    addToBackStack = false,
                    fragment = BiometricAuthFragment(false)
                )
            else
                MessageHelper.showErrorMessage(
                    requireContext(),
                    getString(R.string.enable_biometric_login)
                )
        }

    }

    /**
     * A resourceId of -1 means there is no message to show; any other value is shown as a string
     * resource.
     */
    override fun onFailure(message: String, resourceId: Int) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        if (resourceId != -1)
            MessageHelper.showErrorMessage(requireActivity(), getString(resourceId))
    }


    override fun onNoInternetRetryClicked() {

    }

    override fun onServerErrorRetryClicked() {

    }


    /**
     * Logs the typed username, then observes the view model's login LiveData. Success continues
     * into getCurrentPatientInfo and then getRelatives, so the screen stays in its loading state
     * until the whole chain ends or fails.
     */
    fun login() {

        AnalyticsHelper.logEvent("Login_Pressed", Bundle().apply {
            putString("UserName", binding.edtUsername.text.toString())
        })

        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.login().observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    Status.LOADING -> {                          // Api Loading
                        // INVISIBLE keeps the content's layout space, so the form does not jump
                        // when it reappears.
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {                          // Api Call Success
                        // Type, token and logged-in flag are stored before the next request,
                        // because getCurrentPatientInfo is expected to run with the new token in
                        // place.
                        DataHelper.saveCurrentUserType(UserTypes.PATIENT)
                        DataHelper.saveToken(it.data?.token!!)
                        DataHelper.setIsLoggedIn(true, false)
                        getCurrentPatientInfo()
                    }

                    Status.FAILURE -> {                          // Api Call Failure
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // A FAILURE whose data token is "-1" marks bad credentials: the server's
                        // message is shown, and a fixed reason is logged instead of that message.
                        if (it.data != null && it.data.token == "-1") {
                            MessageHelper.showErrorMessage(
                                requireContext(),
                                it.data.errMessage!!
                            )
                            AnalyticsHelper.logWebServiceFailure(
                                "Patient_Logged_In_Failed",
                                binding.edtUsername.text.toString(),
                                "Invalid_UserName_or_Password"
                            )
                        } else {
                            // In other failures, the server's message is used if present, else the
                            // generic server error string, both for display and for the analytics
                            // reason.
                            MessageHelper.showErrorMessage(
                                requireContext(),
                                it?.data?.errMessage ?: getString(R.string.server_error)
                            )
                            AnalyticsHelper.logWebServiceFailure(
                                "Patient_Logged_In_Failed",
                                binding.edtUsername.text.toString(),
                                it?.data?.errMessage ?: getString(R.string.server_error)
                            )
                        }
                    }

                    Status.ERROR -> {                            // Api Call Error
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // ERROR carries its text in the resource's message rather than in data.
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        AnalyticsHelper.logWebServiceFailure(
                            "Patient_Logged_In_Failed",
                            binding.edtUsername.text.toString(),
                            it.message!!
                        )
                    }
                    else -> {}
                }
            })
        } else {
            // When offline no request is made; only the no-connection message is shown.
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Shared by the password path in login and the fingerprint path in getTokenForFingerprint;
     * both reach it only after a token has been saved.
     */
    fun getCurrentPatientInfo() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getCurrentPatientInfo().observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    Status.LOADING -> {                          // Api Loading
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {                          // Api Call Success
                        DataHelper.saveCurrentPatientInfo(it.data!!)
                        // Fingerprint stays on only for the patient it was enabled for: if it was
                        // enabled for id 42 and patient 57 logs in, it is turned off, while 42
                        // keeps it.
                        if (it.data?.pPatientId != DataHelper.getFingerEnabledFor())
                            DataHelper.setFingerprintEnabled(false)
                        // A missing id is passed on as 0L instead of stopping the chain.
                        getRelatives(it.data?.pPatientId ?: 0L)
                    }

                    // Unlike login, FAILURE and ERROR are handled the same way here, both reading
                    // the resource's message.
                    Status.FAILURE, Status.ERROR -> {                            // Api Call Error
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        AnalyticsHelper.logWebServiceFailure(
                            "Patient_Logged_In_Failed",
                            binding.edtUsername.text.toString(),
                            it.message!!
                        )
                    }
                    else -> {}
                }
            })
        } else {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Last network step of the chain; its success is the only place the successful-login event is
     * logged.
     */
    fun getRelatives(patientId: Long) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getPatientRelatives(patientId).observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    Status.LOADING -> {                          // Api Loading
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {                          // Api Call Success
                        AnalyticsHelper.logEvent("Patient_Logged_In_Successfully", Bundle().apply {
                            putString(
                                "UserName",
                                binding.edtUsername.text.toString()
                            )
                        })
                        // LoginFragmentRelatives is started with this fragment on the IO
                        // dispatcher; the returned Deferred is not kept or awaited.
                        GlobalScope.async(Dispatchers.IO) {
                            LoginFragmentRelatives(this@LoginFragment)
                        }
                    }

                    // FAILURE and ERROR run identical steps here: the form is shown again, the
                    // server-error state is set, and the resource's message is displayed and
                    // logged.
                    Status.FAILURE -> {                          // Api Call Failure
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        AnalyticsHelper.logWebServiceFailure(
                            "Patient_Logged_In_Failed",
                            binding.edtUsername.text.toString(),
                            it.message!!
                        )
                    }

                    Status.ERROR -> {                            // Api Call Error
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        AnalyticsHelper.logWebServiceFailure(
                            "Patient_Logged_In_Failed",
                            binding.edtUsername.text.toString(),
                            it.message!!
                        )
                    }
                    else -> {}
                }
            })
        } else {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Alternative entry into the chain that refreshes the token instead of posting credentials; on
     * success data is the token string itself. Unlike the other calls there is no offline branch,
     * so without a network it returns without any message.
     */
    fun getTokenForFingerprint() {

        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.refreshTokenForFingerprint().observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    Status.LOADING -> {                          // Api Loading
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {                          // Api Call Success
                        DataHelper.saveCurrentUserType(UserTypes.PATIENT)
                        // The same three stores as after a password login, so
                        // getCurrentPatientInfo sees identical state on either path.
                        DataHelper.saveToken(it.data!!)
                        DataHelper.setIsLoggedIn(true, false)
                        getCurrentPatientInfo()
                    }

                    Status.FAILURE -> {                          // Api Call Failure
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        // On FAILURE this request carries its error text in data, not in message.
                        MessageHelper.showErrorMessage(requireContext(), it.data!!)
                    }

                    Status.ERROR -> {                            // Api Call Error
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }
                    else -> {}
                }
            })
        }
    }
}
