/*
 * Lets a patient or doctor who has signed in before sign back in with a fingerprint, or fall back
 * to the username login screen. Tapping the fingerprint area shows the biometric prompt when
 * fingerprint login is enabled. A successful prompt leads to getTokenForFingerprint, which stores
 * the new token. A doctor then moves to the doctor main activity, while a patient goes through
 * getCurrentPatientInfo, then getRelatives, then loadRelatives. Each request is observed on the
 * view lifecycle and sets both lytContent visibility and the view model's uiState, which drives
 * the loading layout.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentBiometricAuthBinding
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.DoctorMainActivity
import com.ats.hospital.presenter.ui.fragments.doctor.DoctorLoginFragment
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import me.li2.android.biometric.BiometricAuth
import me.li2.android.biometric.BiometricAuthSucceeded

@AndroidEntryPoint(BaseFragment::class)
class BiometricAuthFragment() : Hilt_BiometricAuthFragment(), EmptyLayoutCallbacks,
    ValidationCallbacks {
    /** isDoctor is kept in the arguments, so a fragment the framework recreates keeps its flow. */
    constructor(isDoctor: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("KEY_IS_DOCTOR", isDoctor) }
    }

    /**
     * Reads the flag on every access. The Boolean constructor must have set the arguments first,
     * because requireArguments throws when there are none. A missing key reads as false, which
     * selects the patient flow.
     */
    val isDoctor: Boolean get() = requireArguments().getBoolean("KEY_IS_DOCTOR")

    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory
    /**
     * Built lazily on first access in onCreateView, after Hilt has injected
     * viewModelAssistedFactory. The fragment itself goes to the factory twice.
     */
    val viewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    lateinit var binding: FragmentBiometricAuthBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_biometric_auth, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Links the loading layout to uiState, so each setUiState call below changes what it
        // shows.
        binding.lytLoading.setLoading(viewModel.uiState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "###" in the greeting becomes the user's name: the doctor's name for a doctor,
        // otherwise the patient's English or other-language name. The !! throws if the chosen
        // patient name is null.
        binding.tvUsername.text = getString(R.string.hello_in).replace("###", if (isDoctor) DataHelper.getCurrentDoctorInfo().name() else if (LanguageUtils.isEng()) DataHelper.getMainPatientAccount().patientName!! else DataHelper.getMainPatientAccount().patientNameS!!)
        binding.tvAppName.text = if (LanguageUtils.isEng()) "${getString(R.string.in_app)} ${getString(R.string.app_name)}" else "${getString(R.string.in_app)} ${getString(R.string.app_name)}"
        binding.tvLoginWithUsername.setOnClickListener {
            // The bottom sheet only asks for confirmation. Continuing replaces this fragment in
            // signin_frame_layout with the doctor or patient login fragment, matching isDoctor.
            DisableBiometricAuthBottomSheet.newInstance(Bundle()).run {
                show(this@BiometricAuthFragment.childFragmentManager, tag)
                setDialogAction(object : DisableBiometricAuthBottomSheet.IDialogActions {
                    override fun onContinueBtnClicked() {
                        FragmentHelper.navigateToFragment(this@BiometricAuthFragment.requireActivity(), this@BiometricAuthFragment.fragmentManager, R.id.signin_frame_layout, if(isDoctor) DoctorLoginFragment() else LoginFragment(), false)
                    }

                    // Cancelling keeps this screen as it is.
                    override fun onCancelButtonClicked() {

                    }
                })
            }
        }

        binding.lytFingerprint.setOnClickListener {
            // Whether fingerprint login is enabled is stored separately for doctors and patients,
            // so the check passes isDoctor.
            if (DataHelper.isFingerprintEnabled(isDoc = isDoctor)) {
                BiometricAuth.authenticate(requireActivity(),
                    getString(R.string.biometric_title),
                    getString(R.string.biometric_subtitle),
                    getString(R.string.biometric_description),
                    getString(R.string.biometric_negative_button_text)) {
                    // Runs from the library callback and, once the prompt succeeds, swaps the stored
                    // credentials for a fresh token.
                    if (it is BiometricAuthSucceeded) getTokenForFingerprint()
                }
            } else {
                // The prompt is not shown; instead the user is told to enable biometric login
                // first.
                MessageHelper.showErrorMessage(requireContext(), getString(R.string.enable_biometric_login))
            }
        }
    }

    /**
     * Used only in the patient flow after the token is saved. LOADING hides the content, and
     * SUCCESS stores the patient and passes pPatientId on to getRelatives. ERROR and FAILURE show
     * the content again with a server error state and the message. With no network, only a
     * toast-style error appears and uiState stays as it was.
     */
    fun getCurrentPatientInfo(){
        if (NetworkUtils.isNetworkAvailable())
            viewModel.getCurrentPatientInfo().observe(viewLifecycleOwner) { res ->
                when (res.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        // Both !! operators throw if a SUCCESS result carries no data or no
                        // patient id.
                        DataHelper.saveCurrentPatientInfo(res.data!!)
                        getRelatives(res.data?.pPatientId!!)
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), res.message!!)
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), res.message!!)
                    }
                    else -> {}
                }
            }
        else MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
    }

    /**
     * Same status handling as getCurrentPatientInfo. Only SUCCESS continues, by launching
     * loadRelatives with this fragment.
     */
    fun getRelatives(patientId: Long){
        if (NetworkUtils.isNetworkAvailable())
            viewModel.getPatientRelatives(patientId).observe(viewLifecycleOwner) { res ->
                when (res.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    // The relatives are stored by now; loadRelatives opens the patient home from the
                    // IO dispatcher. The returned Deferred is never awaited.
                    Status.SUCCESS -> GlobalScope.async(Dispatchers.IO) { loadRelatives(this@BiometricAuthFragment) }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), res.message!!)
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), res.message!!)
                    }
                    else -> {}
                }
            }
        else MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
    }

    /**
     * The user type is saved before the refresh request is observed, and saved again on success.
     */
    fun getTokenForFingerprint() {
        if (NetworkUtils.isNetworkAvailable()) {
            DataHelper.saveCurrentUserType(if (isDoctor) UserTypes.DOCTOR else UserTypes.PATIENT)
            viewModel.refreshTokenForFingerprint().observe(viewLifecycleOwner) { res ->
                when (res.status) {
                    Status.LOADING -> {
                        binding.lytContent.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        DataHelper.saveCurrentUserType(if(isDoctor) UserTypes.DOCTOR else UserTypes.PATIENT)
                        // The SUCCESS payload is cast to String and stored as the token. The cast
                        // throws if the data has another type.
                        DataHelper.saveToken(res.data!! as String)
                        // The logged-in flag is kept per user kind, so a doctor session and a
                        // patient session are marked separately.
                        DataHelper.setIsLoggedIn(loggedIn = true, isDoc = isDoctor)
                        // A doctor needs no further data, so the app switches to
                        // DoctorMainActivity at once. A patient still needs profile and relatives
                        // loaded before the home screen opens.
                        if(isDoctor)
                            ActivityHelper.animateToActivity(requireActivity(), DoctorMainActivity::class.java, true)
                        else getCurrentPatientInfo()
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), res.message!!)
                    }
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), res.data!! as String)
                    }
                    else -> {}
                }
            }
        } else MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
    }

    /**
     * The four callback methods below have empty bodies, so retry and validation events raised
     * through these interfaces have no effect on this screen.
     */
    override fun onServerErrorRetryClicked() {

    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    override fun onNoInternetRetryClicked() {

    }

}
