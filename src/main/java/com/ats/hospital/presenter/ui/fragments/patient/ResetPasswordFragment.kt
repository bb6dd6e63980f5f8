/*
 * Lets the patient set a new password after the OTP step. Both text fields feed PatientUserVM,
 * whose validation answers through onSuccess or onFailure. On success the fragment reads the OTP
 * request from its arguments and observes viewModel.resetPassword for that patient. As the
 * resource status changes, it swaps the form for the loading layout and back. A response whose key
 * is 1 shows a success sheet whose OK pops the whole back stack; any other outcome shows an error
 * and leaves the form for another try.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentNewPasswordBinding
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Last step of resetting a forgotten password, reached after a correct OTP: the patient types the
 * new password twice and it is saved for the patient of the OTP request (argument
 * KEY_GET_OTP_REQUEST). Once saved, the patient is taken back to the login form.
 */
@AndroidEntryPoint(BaseFragment::class)
class ResetPasswordFragment : Hilt_ResetPasswordFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Set in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNewPasswordBinding

    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory
    val viewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewPasswordBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The loading layout follows uiState, which resetPassword moves to LOADING and back to
        // SUCCESS.
        binding.lytLoading.setLoading(viewModel.uiState)
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every edit is forwarded with its raw change arguments; a null text is sent as an empty
        // string, so the view model always receives a CharSequence.
        binding.edtNewPassword.doOnTextChanged { text, start, before, count ->
            viewModel.onResetNewPasswordTextChanged(text ?: "", start, before, count)
        }
        binding.edtConfPassword.doOnTextChanged { text, start, before, count ->
            viewModel.onResetConfirmPasswordTextChanged(text ?: "", start, before, count)
        }
        // The click only asks the view model to validate; saving starts from onSuccess, never from
        // here.
        binding.btnSave.setOnClickListener { viewModel.onResetPasswordClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        (activity as? PatientLoginActivity)?.setTitle(getString(R.string.new_password))
    }

    /**
     * Both passwords are given and match: save the new one.
     */
    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        // The OTP request must be in the arguments under this key as a GetVerificationCodeRequest;
        // a missing argument makes requireArguments or the cast throw.
        val request = requireArguments().getSerializable("KEY_GET_OTP_REQUEST") as GetVerificationCodeRequest
        resetPassword(request.patientId)
    }

    override fun onFailure(message: String, resourceId: Int) {
        // A positive resource id wins over the text. With resourceId 0 the message itself is
        // shown, and an empty message shows nothing (see showMessage).
        showMessage(MessageType.ERROR, if (resourceId > 0) getString(resourceId) else message)
    }

    private fun resetPassword(patientId: Long) {
        // Without a network no request is made and the form stays as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
            return
        }
        // Each call returns a new LiveData, observed only while the fragment's view exists.
        viewModel.resetPassword(patientId).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // INVISIBLE rather than GONE keeps the form's space in the layout while
                    // loading shows.
                    binding.lytContent.visibility = View.INVISIBLE
                    viewModel.setUiState(UIState.LOADING)
                }
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    binding.lytContent.visibility = View.VISIBLE
                    // The server reports a saved password by key 1 in the returned data. A
                    // successful call with any other key is shown as an error with the server's
                    // own text.
                    if (resource.data?.key == 1) {
                        showMessage(
                            MessageType.SUCCESS,
                            resource.data?.value ?: getString(R.string.update_password_success)
                        ) { backToLogin() }
                    } else {
                        showMessage(MessageType.ERROR, resource.data?.value ?: getString(R.string.something_went_wrong))
                    }
                }
                Status.FAILURE, Status.ERROR -> {
                    // SUCCESS here only ends the loading state so the form is shown again; the
                    // error itself goes to the message sheet.
                    viewModel.setUiState(UIState.SUCCESS)
                    binding.lytContent.visibility = View.VISIBLE
                    showMessage(MessageType.ERROR, resource.message ?: getString(R.string.something_went_wrong))
                }
                else -> {}
            }
        }
    }

    /**
     * The login form is the screen under the whole reset flow, so every step above it is popped.
     */
    private fun backToLogin() {
        if (isAdded) {
            // The isAdded check skips the pop when OK arrives after the fragment has left its
            // manager, where parentFragmentManager would throw.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun showMessage(type: MessageType, message: String, onOk: () -> Unit = {}) {
        // An empty message shows no sheet, so onOk is never called for it.
        if (message.isEmpty()) return
        // The sheet is shown in the child manager, and onOk runs only from its OK button.
        MessageHelper.showMessage(
            childFragmentManager, type, message, false,
            object : ShowMessageBottomSheet.IDialogActions {
                override fun onOkBtnClicked() {
                    onOk()
                }
            }
        )
    }

    /**
     * No empty or error layouts are bound on this screen, so the retry callbacks have nothing to
     * redo.
     */
    override fun onNoInternetRetryClicked() {}

    override fun onServerErrorRetryClicked() {}
}
