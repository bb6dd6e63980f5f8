/*
 * Implements the patient login screen, which accepts a national ID or a biometric prompt and can
 * also continue as a guest. Validation results arrive through onSuccess and onFailure. A "LOGIN"
 * message runs login(); a biometric success runs getTokenForFingerprint(). Both save a token in
 * DataHelper and then chain getCurrentPatientInfo() and getRelatives(). The loginUsingFingerPrint
 * flag is set by whichever path started the chain, and getRelatives reads it to pick either
 * MainActivity or OTP verification. Every network step switches lytContent and the view model's
 * uiState between loading and error.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.ats.alahsahospital.domain.model.auth.login.LoginWithNationalIdResponse
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentLoginWithNationalIdBinding
import com.ats.hospital.domain.model.auth.login.CurrentPatientResponse
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.bottomsheets.EnableBiometricBottomSheet
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Resource
import com.mindorks.retrofit.coroutines.utils.Status

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.li2.android.biometric.BiometricAuth
import me.li2.android.biometric.BiometricAuthError
import me.li2.android.biometric.BiometricAuthFailed
import me.li2.android.biometric.BiometricAuthSucceeded
import me.li2.android.biometric.BiometricNotSupported

/**
 * Hilt injects viewModelAssistedFactory into this fragment. That injection must happen before
 * viewModel is first read, because the lazy factory lambda uses it.
 */
@AndroidEntryPoint(Fragment::class)
class LoginWithNationalIdFragment : Hilt_LoginWithNationalIdFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {
    /**
     * Assigned in onCreateView. Any code that runs earlier cannot touch it.
     */
    lateinit var binding: FragmentLoginWithNationalIdBinding
    /**
     * This is created lazily on first access, which is the binding assignment in onCreateView. The
     * fragment itself fills both of the factory's remaining parameters, and it implements both
     * callback interfaces.
     */
    val viewModel by viewModels<PatientUserVM> {
        PatientUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }
    /**
     * login() sets this to false and getTokenForFingerprint() sets it to true. getRelatives reads
     * it on success to choose where to navigate.
     */
    var loginUsingFingerPrint = false
    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory
    /**
     * It is registered in onViewCreated and launched only from the biometric bottom sheet's
     * settings button.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_login_with_national_id, container, false
        )
        // Setting the view lifecycle owner lets LiveData-backed bindings in the layout update
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading overlay follows viewModel.uiState, so the setUiState calls below drive what
        // it shows.
        binding.lytLoading.setLoading(viewModel.uiState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is registered again each time the view is created. The callback only writes the
        // returned result to the log.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data
                Log.e("TAG", "data: $result")
            }

        initUI()
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the screen resumes. If the user returns here after choosing guest,
        // the saved type goes back from GUEST_PATIENT to PATIENT.
        DataHelper.saveCurrentUserType(UserTypes.PATIENT)
        (activity as PatientLoginActivity).setTitle(getString(R.string.login))
    }

    private fun initUI() {
        // initUI runs from onViewCreated, before onResume, so getCurrentUserType here still
        // returns the previously saved type. With no token, fingerprint login is switched off, and
        // the second argument is true only when that type was DOCTOR.
        if (DataHelper.getToken().isEmpty()) {
            DataHelper.setFingerprintEnabled(
                false,
                DataHelper.getCurrentUserType() == UserTypes.DOCTOR
            )
        }

        // The icon is tinted with the primary color only when fingerprint is enabled and a token
        // exists. For example, enabled with token "abc" gives primary, while disabled with the
        // same token gives the secondary light color.
        binding.ivFingerprint.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (DataHelper.isFingerprintEnabled() && DataHelper.getToken().isNotEmpty()) R.color.primary_color
                else R.color.secondary_light_color
            ), PorterDuff.Mode.SRC_ATOP
        )

        // Guest access saves GUEST_PATIENT and opens MainActivity without any network call.
        binding.tvContinueGuest.setOnClickListener {
            DataHelper.saveCurrentUserType(UserTypes.GUEST_PATIENT)
            ActivityHelper.goToActivity(
                requireActivity(), MainActivity::class.java, false
            )
        }
    }


    /** -------------------------------------------------- Callbacks ----------------------------------------------- */
    override fun onSuccess(message: String) {
        // The keyboard is hidden first so that messages and dialogs are not covered.
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        // The message string selects the action: "LOGIN" starts the national ID login and
        // "NEED_PERMISSION" handles biometric setup. Any other value tries the biometric prompt.
        if (message == "LOGIN") {
            login()
        } else if (message == "NEED_PERMISSION") {
            // This needs only one of the two conditions. For example, fingerprint disabled with
            // token "abc" still shows the sheet, and only a disabled fingerprint with an empty
            // token shows the error.
            if (DataHelper.isFingerprintEnabled() || DataHelper.getToken().isNotEmpty()) {
                // The sheet receives an empty Bundle, so it gets no arguments from this screen.
                val bottomSheet = EnableBiometricBottomSheet.newInstance(Bundle())
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
                // The actions are attached right after show(). The listener only routes the
                // settings button to the system security settings.
                bottomSheet.setDialogActions(object : EnableBiometricBottomSheet.IDialogActions {
                    override fun onSettingsButtonClicked() {
                        // The extra asks the settings screen to accept either the device
                        // credential or a strong biometric, combined as a bit flag.
                        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                        // Allow strong biometrics or the device credential
                        intent.putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            DEVICE_CREDENTIAL or BIOMETRIC_STRONG
                        )
                        resultLauncher.launch(intent)
                    }

                })
            } else {
                MessageHelper.showErrorMessage(
                    requireContext(),
                    getString(R.string.enable_biometric_login)
                )
            }
        } else if (DataHelper.isFingerprintEnabled()) {
            // The prompt is shown on the host activity. Only BiometricAuthSucceeded leads to any
            // action; errors, failures and unsupported hardware are ignored without feedback.
            BiometricAuth.authenticate(
                requireActivity(),
                title = getString(R.string.biometric_title),
                subtitle = getString(R.string.biometric_subtitle),
                description = getString(R.string.biometric_description),
                negativeText = getString(R.string.biometric_negative_button_text),
            ){ result ->
                when (result) {
                    is BiometricAuthSucceeded -> {
                        // getTokenForFingerprint runs in the fragment's lifecycleScope. If the
                        // fragment is destroyed before the coroutine starts, it is cancelled.
                        lifecycleScope.launch {
                            getTokenForFingerprint()
                        }
                    }
                    is BiometricAuthError, is BiometricAuthFailed -> {

                    }
                    is BiometricNotSupported -> {

                    }
                }
            }
        } else {
            MessageHelper.showErrorMessage(
                requireContext(),
                getString(R.string.enable_biometric_login)
            )
        }


    }

    /**
     * A resourceId of -1 means no message should be shown; the text in message is never displayed
     * here.
     */
    override fun onFailure(message: String, resourceId: Int) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        if (resourceId != -1)
            MessageHelper.showErrorMessage(requireContext(), getString(resourceId))
    }

    /**
     * Retry from the no-internet layout has no effect on this screen.
     */
    override fun onNoInternetRetryClicked() {}

    /**
     * Retry from the server-error layout has no effect on this screen.
     */
    override fun onServerErrorRetryClicked() {}

    /** ---------------------------------------- Api Calling ---------------------------------------- */
    fun login() {
        // When offline, no request is made and only the no-connection message appears.
        if (NetworkUtils.isNetworkAvailable()) {
            // Clearing the flag sends a later successful getRelatives to OTP verification instead
            // of straight into MainActivity.
            loginUsingFingerPrint = false
            viewModel.loginWithNationId()
                .observe(viewLifecycleOwner) { receivedData: Resource<LoginWithNationalIdResponse?> ->
                    when (receivedData.status) {
                        // The form is hidden while loading and shown again on any failure branch.
                        Status.LOADING -> {
                            binding.lytContent.visibility = View.GONE
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS -> {
                            DataHelper.saveCurrentUserType(UserTypes.PATIENT)
                            // A SUCCESS result must carry a non-null token, because the !! throws
                            // otherwise. The token is saved before getCurrentPatientInfo runs.
                            DataHelper.saveToken(receivedData.data?.token!!)
                            getCurrentPatientInfo()
                        }
                        Status.FAILURE -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            // A token of "-1" in a failed response marks wrong credentials. Any
                            // other failure shows the server's errMessage, which must be non-null.
                            if (receivedData.data?.token == "-1")
                                MessageHelper.showErrorMessage(
                                    requireContext(),
                                    getString(R.string.invalid_username_password)
                                )
                            else {
                                MessageHelper.showErrorMessage(
                                    requireContext(),
                                    receivedData.data?.errMessage!!
                                )
                            }
                        }
                        Status.ERROR -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            // ERROR uses the Resource's own message rather than the response body,
                            // and that message must be present.
                            MessageHelper.showErrorMessage(requireContext(), receivedData.message!!)
                        }
                        else -> {}
                    }
                }
        } else MessageHelper.showErrorMessage(
            requireContext(), getString(
                R.string.no_internet_connection
            )
        )
    }

    /**
     * Both login paths call this step after saving a token, and it keeps the loading state that
     * the previous step set.
     */
    fun getCurrentPatientInfo() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getCurrentPatientInfo()
                .observe(viewLifecycleOwner) { receivedData: Resource<CurrentPatientResponse?> ->
                    when (receivedData.status) {
                        Status.LOADING -> {
                            binding.lytContent.visibility = View.GONE
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS -> {
                            // The patient is saved before getRelatives is called so that its
                            // success branch can read pPatientId back from DataHelper.
                            DataHelper.saveCurrentPatientInfo(receivedData.data!!)
                            getRelatives(receivedData.data?.pPatientId!!)
                        }

                        // Both failure kinds use receivedData.message. Unlike login(), this step
                        // does not read an error field from the response body.
                        Status.FAILURE, Status.ERROR -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            MessageHelper.showErrorMessage(requireContext(), receivedData.message!!)
                        }
                        else -> {}
                    }
                }
        } else MessageHelper.showErrorMessage(
            requireContext(),
            getString(R.string.no_internet_connection)
        )
    }

    /**
     * The relatives data is not read here; a SUCCESS status only acts as the gate for navigation.
     */
    fun getRelatives(patientId: Long) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getPatientRelatives(patientId)
                .observe(viewLifecycleOwner) { receivedData ->
                    when (receivedData.status) {
                        Status.LOADING -> {
                            binding.lytContent.visibility = View.GONE
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS -> {
                            // Runs in the view's scope on the main thread, as it changes uiState and
                            // navigates.
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                // The outer launch already targets Dispatchers.Main, so this
                                // switch stays on the main thread.
                                withContext(Dispatchers.Main) {
                                    // The overlay is cleared before leaving, whichever destination
                                    // is chosen.
                                    viewModel.setUiState(UIState.SUCCESS)
                                    // Apart from the patient ID, every field uses fixed values.
                                    // The patient ID falls back to 0 when no patient info is
                                    // saved.
                                    val request = GetVerificationCodeRequest(
                                        -1, "null",
                                        DataHelper.getCurrentPatientInfo()?.pPatientId ?: 0, -1,
                                        -1
                                    )
                                    // Fingerprint logins skip OTP and go straight to MainActivity,
                                    // while national ID logins continue to OTP verification inside
                                    // signin_frame_layout.
                                    if (loginUsingFingerPrint)
                                        ActivityHelper.goToActivity(
                                            requireActivity(),
                                            MainActivity::class.java,
                                            true
                                        )
                                    else FragmentHelper.navigateToFragment(
                                        requireActivity(), fragmentManager,
                                        R.id.signin_frame_layout,
                                        OTPVerificationFragment().also { it ->
                                            it.arguments = Bundle().apply {
                                                // The OTP screen reads three keys: the patient ID
                                                // (again 0 if missing), the LOGIN_GOV OTP type, and
                                                // the prebuilt request.
                                                putLong(
                                                    "KEY_PATIENT_ID",
                                                    DataHelper.getCurrentPatientInfo()?.pPatientId ?: 0
                                                )
                                                putSerializable("KEY_OTP_TYPE", OTPTypes.LOGIN_GOV)
                                                putSerializable("KEY_GET_OTP_REQUEST", request)
                                            }
                                        },
                                        true
                                    )
                                }
                            }
                        }

                        Status.FAILURE, Status.ERROR -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            // Relatives failures show receivedData.message, which must be
                            // non-null.
                            MessageHelper.showErrorMessage(requireContext(), receivedData.message!!)
                        }
                        else -> {}
                    }
                }
        } else MessageHelper.showErrorMessage(
            requireContext(),
            getString(R.string.no_internet_connection)
        )
    }

    /**
     * The suppression covers the casts of receivedData.data to String, which this code relies on
     * for both success and failure.
     */
    @Suppress("UNCHECKED_CAST")
    fun getTokenForFingerprint() {
        if (NetworkUtils.isNetworkAvailable()) {
            // Setting the flag makes getRelatives open MainActivity directly once the chain
            // succeeds.
            loginUsingFingerPrint = true
            viewModel.refreshTokenForFingerprint()
                .observe(viewLifecycleOwner) { receivedData: Resource<*> ->
                    when (receivedData.status) {
                        Status.LOADING -> {
                            binding.lytContent.visibility = View.GONE
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS -> {
                            DataHelper.saveCurrentUserType(UserTypes.PATIENT)
                            DataHelper.saveToken(
                                receivedData.data!! as String
                            )
                            // Only the fingerprint path marks the user as logged in here. The
                            // national ID path leaves that to the OTP flow.
                            DataHelper.setIsLoggedIn(true, false)
                            getCurrentPatientInfo()
                        }
                        // On FAILURE the response data itself is the error text, so it must be a
                        // non-null String.
                        Status.FAILURE -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            MessageHelper.showErrorMessage(
                                requireContext(),
                                receivedData.data!! as String
                            )
                        }
                        Status.ERROR -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            MessageHelper.showErrorMessage(requireContext(), receivedData.message!!)
                        }
                        else -> {}
                    }
                }
        } else MessageHelper.showErrorMessage(
            requireContext(),
            getString(R.string.no_internet_connection)
        )
    }

}
