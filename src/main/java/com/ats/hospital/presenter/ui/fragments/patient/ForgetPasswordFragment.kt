/*
 * Runs the first step of the forgotten-password flow. The two fields pass their text to
 * PatientUserVM as it changes, and the send button asks the view model to check the form. The
 * results come back through onSuccess and onFailure: onFailure shows the error in a bottom sheet,
 * and onSuccess hides the keyboard and calls checkMobileUser. A response with key 1 leads to
 * openVerification, which builds the OTP request from the view model's fields and opens
 * OTPVerificationFragment; any other answer or failure shows a message and leaves the form in
 * place. Only the loading layout is bound, so errors never replace the form.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentForgetPasswordBinding
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.models.OTPTypes
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.ui.fragments.BaseFragment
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

/**
 * First step of resetting a forgotten password: the patient gives the national ID or file number
 * and the mobile number; once the backend knows that user, an OTP is sent (OTPVerificationFragment
 * with FORGET_PASSWORD), and a correct code leads to ResetPasswordFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class ForgetPasswordFragment : Hilt_ForgetPasswordFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentForgetPasswordBinding

    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory
    val viewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgetPasswordBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.lytLoading.setLoading(viewModel.uiState)
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form fields feed the view model, whose validation reads them.
        binding.edtFileNo.doOnTextChanged { text, start, before, count ->
            viewModel.onFileNoTextChanged(text ?: "", start, before, count)
        }
        binding.edtMobileNumber.doOnTextChanged { text, start, before, count ->
            viewModel.onMobileNoTextChanged(text ?: "", start, before, count)
        }
        // The view model checks the values that the two listeners above have passed to it.
        binding.btnSend.setOnClickListener { viewModel.onForgetPasswordClicked(it) }
    }

    override fun onResume() {
        // The safe cast means the title is simply not set under any other activity.
        super.onResume()
        (activity as? PatientLoginActivity)?.setTitle(getString(R.string.fragment_forget_password_title))
    }

    /**
     * The form is valid: ask the backend whether this mobile user exists.
     */
    override fun onSuccess(message: String) {
        // The keyboard is hidden before the request, so it does not cover the loading state or the
        // message sheet.
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        checkMobileUser()
    }

    override fun onFailure(message: String, resourceId: Int) {
        // A positive resourceId names a string resource to show; zero or below means the message
        // text is shown as given.
        showError(if (resourceId > 0) getString(resourceId) else message)
    }

    private fun checkMobileUser() {
        // With no network a plain error message shows and no request is made; the user retries
        // with the send button.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        viewModel.checkMobileUser().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // INVISIBLE rather than GONE hides the form during the request while keeping
                    // its space in the layout.
                    binding.lytContent.visibility = View.INVISIBLE
                    viewModel.setUiState(UIState.LOADING)
                }
                Status.SUCCESS -> {
                    // Both success and failure set UIState.SUCCESS, which ends the loading state;
                    // the result itself goes to the message sheet or to the next screen.
                    viewModel.setUiState(UIState.SUCCESS)
                    binding.lytContent.visibility = View.VISIBLE
                    // Key 1 opens the OTP step; any other key shows the server's value text, or a
                    // generic message when that is null.
                    if (resource.data?.key == 1) openVerification()
                    else showError(resource.data?.value ?: getString(R.string.something_went_wrong))
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    binding.lytContent.visibility = View.VISIBLE
                    showError(resource.message ?: getString(R.string.something_went_wrong))
                }
                else -> {}
            }
        }
    }

    /**
     * The OTP goes to the given mobile for the patient of the given file number; the same request
     * travels on to the reset screen, which takes the patient id from it.
     */
    private fun openVerification() {
        // Example: a file number typed as " 1234 " becomes 1234, while an empty field or text that
        // is not a whole number becomes -1; a null mobile number becomes an empty string.
        val request = GetVerificationCodeRequest(
            -1,
            viewModel.mobileNo.get().orEmpty(),
            viewModel.fileNo.get()?.trim()?.toLongOrNull() ?: -1L,
            -1,
            -1
        )
        val fragment = OTPVerificationFragment().apply {
            arguments = Bundle().apply {
                // The OTP screen reads both arguments under these keys.
                putSerializable("KEY_OTP_TYPE", OTPTypes.FORGET_PASSWORD)
                putSerializable("KEY_GET_OTP_REQUEST", request)
            }
        }
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.signin_frame_layout, fragment, true
        )
    }

    private fun showError(message: String) {
        // An empty message shows no sheet.
        if (message.isEmpty()) return
        MessageHelper.showMessage(
            childFragmentManager, MessageType.ERROR, message, false,
            object : ShowMessageBottomSheet.IDialogActions {}
        )
    }

    /**
     * No retry layouts are bound on this screen, so both retry callbacks do nothing.
     */
    override fun onNoInternetRetryClicked() {}

    override fun onServerErrorRetryClicked() {}
}
