/*
 * Runs the first signup screen, where the user types a patient ID and a mobile number. The click
 * handler checks both fields locally and, only when the device is online, observes the LiveData
 * returned by PatientUserVM's check. The view model's uiState drives the loading overlay, while
 * this fragment hides and shows the content area for each status. On success the response key
 * picks the next screen: OTP verification with a request built from the two inputs, or the second
 * signup step. Any other key, or a failure, shows the returned text in an error bottom sheet.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentSignupStep1Binding
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Hilt generates the Hilt_ superclass, which injects the fields below. This class implements the
 * two callback interfaces and is handed to the view model factory.
 */
@AndroidEntryPoint(Fragment::class)
class SignupStep1Fragment : Hilt_SignupStep1Fragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSignupStep1Binding

    /**
     * Filled in by Hilt before the view model is first read. The lazy viewModels delegate defers
     * using it until onCreateView.
     */
    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory
    /**
     * Created on first access and scoped to this fragment. The factory gets the injected assisted
     * factory and this fragment twice, once for each callback interface it implements.
     */
    val viewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_signup_step1, container, false
        )
        // Tying the binding to the view lifecycle means LiveData expressions in the layout update
        // only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading overlay follows uiState, which checkMobileUser moves between LOADING,
        // SUCCESS and SERVER_ERROR.
        binding.lytLoading.setLoading(viewModel.uiState)
        // Listeners are attached only after binding is assigned, because initUI reads it.
        initUI()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sets the host's title on every resume. The cast fails unless the host is
     * PatientLoginActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as PatientLoginActivity).setTitle(getString(R.string.signup))
    }

    private fun initUI() {
        // The login link returns through the activity's back handling instead of opening a new
        // screen.
        binding.tvLogin.setOnClickListener {
            (activity as PatientLoginActivity).onBackPressed()
        }
        binding.btnSignup.setOnClickListener {

            val mobNumber = binding.edtMobileNumber.text
            val patientID = binding.edtPatientId.text
            // The patient ID is checked first, then the mobile number, and each click shows at
            // most one error. For example, ID "12a" shows patient_id_message, ID "1024" with an
            // empty number shows mob_no_message, and both filled calls checkMobileUser(1024,
            // number).
            if (!patientID.isNullOrEmpty()) {
                // The field must hold a whole number within Long range; toLongOrNull() gives
                // null on anything else, including a value with spaces or a sign-only string.
                val longPatientID = patientID.toString().toLongOrNull()
                if (longPatientID == null) {
                    MessageHelper.showErrorMessage(requireContext(), getString(R.string.patient_id_message))
                    return@setOnClickListener
                }
                if (!mobNumber.isNullOrEmpty()) {
                    // The raw Editable is passed on and only turned into text when the OTP request
                    // is built.
                    checkMobileUser(longPatientID, mobNumber)
                } else {
                    MessageHelper.showErrorMessage(requireContext(), getString(R.string.mob_no_message))
                }
            } else {
                MessageHelper.showErrorMessage(requireContext(), getString(R.string.patient_id_message))
            }
        }

    }

    override fun onNoInternetRetryClicked() {
    }

    override fun onServerErrorRetryClicked() {
    }

    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)

    }

    /**
     * Both branches show the string for resourceId, never the message text. The message only
     * decides whether resourceId is first compared with -1, so an empty message with -1 shows
     * nothing.
     */
    override fun onFailure(message: String, resourceId: Int) {
        if (message.isNotEmpty()) {
            MessageHelper.showMessage(
                childFragmentManager,
                MessageType.ERROR,
                getString(resourceId),
                false,
                object : ShowMessageBottomSheet.IDialogActions {
                    override fun onCancelBtnClicked() {

                    }

                    override fun onOkBtnClicked() {

                    }
                }
            )
        } else {
            if (resourceId != -1) {
                MessageHelper.showMessage(
                    childFragmentManager,
                    MessageType.ERROR,
                    getString(resourceId),
                    false,
                    object : ShowMessageBottomSheet.IDialogActions {
                        override fun onCancelBtnClicked() {

                        }

                        override fun onOkBtnClicked() {

                        }
                    }
                )
            }
        }
    }

    /**
     * When offline, no request is made. When online, the check is observed on the view lifecycle.
     * The view model call takes no arguments, so pid and mobNo are used only in the key 1 request.
     */
    private fun checkMobileUser(pid: Long, mobNo: Editable) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.checkMobileUser().observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        // INVISIBLE keeps the content's space in the layout while the overlay
                        // shows.
                        binding.lytContent.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS -> {
                        // Waits 500 ms off the main thread, then does all view work on Main. Here
                        // it still means the observed result, because these coroutine blocks use a
                        // receiver, not it.
                        viewLifecycleOwner.lifecycleScope.async(Dispatchers.IO) {
                            delay(500L)
                            withContext(Dispatchers.Main) {
                                viewModel.setUiState(UIState.SUCCESS)
                                // A null data or null key falls through to the else branch.
                                when (it.data?.key) {
                                    // Continue with OTP verification
                                    1 -> {
                                        viewModel.setUiState(UIState.SUCCESS)
                                        binding.lytContent.visibility = View.VISIBLE
                                        // A second 500 ms pause means key 1 navigates about one
                                        // second after the success status arrives.
                                        viewLifecycleOwner.lifecycleScope.async(Dispatchers.IO) {
                                            delay(500L)
                                            withContext(Dispatchers.Main) {

                                                // Carries the typed mobile number and the parsed
                                                // patient ID; the other three fields are fixed at
                                                // -1.
                                                val getVerificationCodeRequest =
                                                    GetVerificationCodeRequest(
                                                        -1,
                                                        mobNo.toString(),
                                                        pid,
                                                        -1,
                                                        -1
                                                    )
                                                // The OTP type and the request are stored as
                                                // Serializable extras, and the OTP screen has to
                                                // read them under these exact keys.
                                                val bundle = Bundle()
                                                bundle.putSerializable(
                                                    "KEY_OTP_TYPE",
                                                    OTPTypes.SIGNUP
                                                )
                                                bundle.putSerializable(
                                                    "KEY_GET_OTP_REQUEST",
                                                    getVerificationCodeRequest
                                                )
                                                val fragment = OTPVerificationFragment()
                                                fragment.arguments = bundle
                                                // Key 1 uses the fragment's fragmentManager, while
                                                // key 3 uses the activity's supportFragmentManager.
                                                // Both place the new screen in signin_frame_layout.
                                                FragmentHelper.navigateToFragment(
                                                    requireActivity(),
                                                    fragmentManager,
                                                    R.id.signin_frame_layout, fragment, true
                                                )
                                            }
                                        }
                                    }
                                    // Continue with the second signup step
                                    3 -> {
                                        viewModel.setUiState(UIState.SUCCESS)
                                        binding.lytContent.visibility = View.VISIBLE
                                        FragmentHelper.navigateToFragment(
                                            requireActivity(),
                                            requireActivity().supportFragmentManager,
                                            R.id.signin_frame_layout, SignupStep2Fragment(), true
                                        )
                                    }
                                    else -> {
                                        // Success state was already set above, so only the content
                                        // is restored before the server's value text is shown.
                                        binding.lytContent.visibility = View.VISIBLE
                                        MessageHelper.showMessage(
                                            childFragmentManager,
                                            MessageType.ERROR,
                                            it.data?.value!!,
                                            false,
                                            object : ShowMessageBottomSheet.IDialogActions {
                                                override fun onCancelBtnClicked() {

                                                }

                                                override fun onOkBtnClicked() {

                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // FAILURE and ERROR are handled alike: the content is restored, the state
                    // becomes SERVER_ERROR, and data.value is shown. The !! requires that value to
                    // be present.
                    Status.FAILURE -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showMessage(
                            childFragmentManager,
                            MessageType.ERROR,
                            it.data?.value!!,
                            false,
                            object : ShowMessageBottomSheet.IDialogActions {
                                override fun onCancelBtnClicked() {

                                }

                                override fun onOkBtnClicked() {

                                }
                            }
                        )
                    }
                    Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showMessage(
                            childFragmentManager,
                            MessageType.ERROR,
                            it.data?.value!!,
                            false,
                            object : ShowMessageBottomSheet.IDialogActions {
                                override fun onCancelBtnClicked() {

                                }

                                override fun onOkBtnClicked() {

                                }
                            }
                        )
                    }
                    else -> {}
                }
            }
        } else {

            MessageHelper.showErrorMessage(
                requireContext(),
                getString(R.string.no_internet_connection)
            )
        }
    }
}
