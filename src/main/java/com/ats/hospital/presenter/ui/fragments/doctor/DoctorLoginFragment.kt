/*
 * Runs the doctor sign-in screen and chains its network steps: a guest token is fetched first,
 * then the company list, whose first entry becomes the default `selectedCompany`. The view model
 * reports through the `ValidationCallbacks` methods: the message passed to `onSuccess` picks the
 * biometric screen, the enable-biometric sheet, or `login`, and `onFailure` shows an error. A
 * successful `login` stores the user type and token, then `getCurrentDoctorInfo` stores the doctor
 * record and opens OTP verification with the doctor's employee id. Each network step updates
 * `viewModel.setUiState`, which drives the loading layout bound in `onCreateView`.
 */
package com.ats.hospital.presenter.ui.fragments.doctor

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
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentDoctorLoginBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.DoctorLoginActivity
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.bottomsheets.CompanySelectionBottomSheet
import com.ats.hospital.presenter.ui.bottomsheets.EnableBiometricBottomSheet
import com.ats.hospital.presenter.ui.fragments.patient.BiometricAuthFragment
import com.ats.hospital.presenter.ui.fragments.patient.OTPVerificationFragment
import com.ats.hospital.presenter.viewmodels.DoctorUserVM
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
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
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DoctorLoginFragment : Hilt_DoctorLoginFragment(),
    EmptyLayoutCallbacks,
    ValidationCallbacks {

    /**
     * Assigned in `onCreateView`; every other method reads it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: FragmentDoctorLoginBinding

    @Inject
    lateinit var viewModelAssistedFactory: DoctorUserVM.Factory
    /**
     * The fragment is passed to the factory twice; it implements both callback interfaces, and
     * `onSuccess`, `onFailure` and the retry methods belong to them.
     */
    val viewModel: DoctorUserVM by viewModels {
        DoctorUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    @Inject
    lateinit var pViewModelAssistedFactory: PatientUserVM.Factory
    /**
     * Only handed to the layout binding; no method in this fragment calls it.
     */
    val pViewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(pViewModelAssistedFactory, this, this)
    }

    /**
     * Registered in `onViewCreated` and launched only from the enable-biometric sheet's settings
     * button.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Set in three places: the first company from `getCompanies`, a `GET_COMPANY` fragment result,
     * or the picker sheet callback. `onSuccess` checks `isInitialized` before use, and `login`
     * reads its `groupNo`.
     */
    lateinit var selectedCompany: CompanyItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_doctor_login, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.pViewModel = pViewModel
        // The loading overlay follows `viewModel.uiState`, so every `setUiState` call in the
        // network handlers shows or hides it.
        binding.lytLoading.setLoading(viewModel.uiState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.logEvent("Doctor_Login_Screen_Viewed")

        // The bundle value is cast straight to `CompanyItem`; if the key is missing or holds
        // another type, the cast throws instead of leaving the old company.
        setFragmentResultListener("GET_COMPANY") { _, bundle ->
            val result = bundle.getSerializable("KEY_SELECTED_COMPANY") as CompanyItem
            selectedCompany = result
            binding.tvHospitalName.setText(selectedCompany.lookupName)
        }

        // The result callback only logs the returned result and changes no state, so coming back
        // from security settings does not refresh the fingerprint tint.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data: Intent? = result.data
                Log.e("TAG", "data: $result")
            }

        initUI()
    }

    private fun initUI() {
        // The picker stays hidden, so login uses the first company from `getCompanies` unless a
        // `GET_COMPANY` result replaces it. The click listener below is still attached.
        binding.lytSelectHospital.visibility = View.GONE

        // The icon is tinted with the primary colour only when fingerprint login is enabled and a
        // stored token is non-empty; otherwise it uses the light secondary colour.
        binding.ivFingerprint.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (DataHelper.isFingerprintEnabled(true) && DataHelper.getToken().isNotEmpty()) R.color.primary_color else R.color.secondary_light_color
            ), PorterDuff.Mode.SRC_ATOP
        )

        // Starts the guest token, then companies chain; `selectedCompany` stays uninitialized
        // until that chain succeeds.
        generateTokenForGuest()

        binding.lytSelectHospital.setOnClickListener {
            val bundle = Bundle().apply {
                // Uses the same booking mode that `getCompanies` requests, so the sheet lists the
                // same companies.
                putInt("KEY_SELECTED_BOOKING_MODE", BookingModes.MOB_DISCOVER_DOCTOR.value)
            }

            val companySelectionBottomSheet = CompanySelectionBottomSheet.newInstance(bundle)
            companySelectionBottomSheet.show(childFragmentManager, companySelectionBottomSheet.tag)

            companySelectionBottomSheet.setDialogAction(object : CompanySelectionBottomSheet.IDialogActions {
                override fun onCompanySelected(companyItem: CompanyItem) {
                    selectedCompany = companyItem
                    binding.tvHospitalName.text = companyItem.lookupName
                }
            })
        }

        // Both known host activities get the same title; any other host is left unchanged.
        when (val mActivity = activity) {
            is DoctorLoginActivity -> mActivity.setTitle(getString(R.string.login))
            is PatientLoginActivity -> mActivity.setTitle(getString(R.string.login))
        }

        binding.ivEye.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                // When checked, the password is shown as plain text and the cursor is put at the
                // end of the text.
                binding.edtPassword.transformationMethod = SingleLineTransformationMethod()
                binding.edtPassword.setSelection(binding.edtPassword.text.toString().length)
            } else {
                binding.edtPassword.transformationMethod = PasswordTransformationMethod()
            }
        }
    }

    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)

        // If no company has been loaded yet, every validation result is dropped silently: no
        // login, no biometric prompt and no message.
        if (::selectedCompany.isInitialized) {
            // The message is compared as spelled here, so the sender must use exactly this string.
            if (message == "FINGERPTINT") {
                if (DataHelper.isFingerprintEnabled(true)) {
                    FragmentHelper.navigateToFragment(requireActivity(), fragmentManager, R.id.signin_frame_layout, BiometricAuthFragment(true), false)
                } else {
                    MessageHelper.showErrorMessage(requireContext(), getString(R.string.enable_biometric_login))
                }
            } else if (message == "NEED_PERMISSION") {
                // The error appears only when fingerprint is disabled and no token is stored. For
                // example, fingerprint disabled with a saved token still opens the enable sheet.
                if (!DataHelper.isFingerprintEnabled(true) && DataHelper.getToken().isEmpty()) {
                    MessageHelper.showErrorMessage(requireContext(), getString(R.string.enable_biometric_login))
                } else {
                    val enableBiometricBottomSheet = EnableBiometricBottomSheet.newInstance(Bundle())
                    enableBiometricBottomSheet.show(childFragmentManager, enableBiometricBottomSheet.tag)

                    enableBiometricBottomSheet.setDialogActions(object : EnableBiometricBottomSheet.IDialogActions {
                        override fun onSettingsButtonClicked() {
                            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                            // Bitmask combining strong biometrics and device credential, passed to
                            // the settings screen as the allowed authenticators.
                            val auth = BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                            intent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, auth)
                            resultLauncher.launch(intent)
                        }
                    })
                }
            } else {
                // Any other success message is treated as passed form validation and starts the
                // credential login.
                login()
            }
        }
    }

    override fun onFailure(message: String, resourceId: Int) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        // A `resourceId` of -1 means no string resource was given, so the raw message is shown.
        if (resourceId != -1) MessageHelper.showErrorMessage(requireActivity(), getString(resourceId))
        else MessageHelper.showErrorMessage(requireContext(), message)
    }

    /**
     * Posts the login for the selected company's `groupNo` and reacts to each status of the
     * returned LiveData. Without a network it only shows an error, and `uiState` is left
     * unchanged.
     */
    fun login() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.login(selectedCompany.groupNo).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        DataHelper.saveCurrentUserType(UserTypes.DOCTOR)
                        // The type and token are saved before `getCurrentDoctorInfo` runs, so that
                        // request runs after them. A null token makes `!!` throw.
                        DataHelper.saveToken(it.data?.token!!)

                        getCurrentDoctorInfo()
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)

                        // In a FAILURE payload, a token of "-1" means wrong credentials; any other
                        // failure shows the server's `errMessage`.
                        if (it.data?.token == "-1") {
                            MessageHelper.showErrorMessage(requireContext(),
                                getString(R.string.invalid_username_password)
                            )
                        } else {
                            MessageHelper.showErrorMessage(requireContext(), it.data?.errMessage!!)
                        }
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
     * Second login step: loads the signed-in doctor's record and hands off to OTP verification.
     */
    private fun getCurrentDoctorInfo() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getCurrentDoctorInfo().observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        run {
                            viewModel.setUiState(UIState.SUCCESS)
                            // The record is saved before the OTP request is built from its
                            // `eMPLOYEEID`. The other request fields are -1 and the literal string
                            // "null".
                            DataHelper.saveCurrentDoctorInfo(it.data!!)

                            val getOtpRequest = GetVerificationCodeRequest(
                                -1,
                                "null",
                                -1,
                                it.data?.eMPLOYEEID!!,
                                -1
                            )

                            val bundle = Bundle()
                            bundle.putSerializable("KEY_OTP_TYPE", OTPTypes.DOCTOR_LOGIN)
                            bundle.putSerializable("KEY_GET_OTP_REQUEST", getOtpRequest)

                            val fragment = OTPVerificationFragment()
                            fragment.arguments = bundle

                            // Unlike the biometric path, this navigation passes `true` as the last
                            // argument.
                            FragmentHelper.navigateToFragment(requireActivity(), fragmentManager, R.id.signin_frame_layout, fragment, true)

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
     * Both retry callbacks are empty, so retry buttons in the empty layout have no effect on this
     * screen.
     */
    override fun onNoInternetRetryClicked() {}

    override fun onServerErrorRetryClicked() {}

    /**
     * No LOADING branch here, so the overlay keeps its previous state while this runs. Companies
     * are requested only after the guest token succeeds. Errors go to `serverErrorHint`, not a
     * toast, and no network sets NETWORK_ERROR.
     */
    private fun generateTokenForGuest() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.generateTokenForGuestUser().observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        getCompanies()
                    }
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    else -> {}
                }
            }
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * Loads companies for the doctor-discovery booking mode and picks the default.
     */
    fun getCompanies() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getCompanies(BookingModes.MOB_DISCOVER_DOCTOR.value).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)

                        // The safe cast gives null when the data is not an `ArrayList`, and null
                        // is handled like an empty list: the no-companies message, with
                        // `selectedCompany` unset.
                        val data = it.data as? ArrayList<CompanyItem>

                        if (data.isNullOrEmpty()) {
                            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_companies))
                        } else {
                            // With several companies, index 0 is taken; for example `[A, B]`
                            // selects A.
                            selectedCompany = data[0]
                        }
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
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }
}
