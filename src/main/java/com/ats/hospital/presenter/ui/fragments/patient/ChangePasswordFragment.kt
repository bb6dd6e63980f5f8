/*
 * Provides a screen where the signed-in patient types the current password, a new one and its
 * confirmation, with an eye toggle per field that shows or hides its text. The password update is
 * started only from the onSuccess callback; the fragment is passed to the view model's factory and
 * implements both callback interfaces, so the view model can reach onSuccess and onFailure.
 * updatePassword observes the request's status stream and switches the content area, the shared
 * loading state and a result message. A confirmed success sends the user on to MainActivity.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentChangePasswordBinding
import com.ats.hospital.domain.model.users.UpdatePasswordResponse
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The annotation's argument makes the Hilt base class extend BaseFragment, so this fragment keeps
 * BaseFragment's behaviour while still getting injection.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChangePasswordFragment : Hilt_ChangePasswordFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentChangePasswordBinding

    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory

    /**
     * The view model is created lazily on first access. That access happens in onCreateView, after
     * Hilt has injected the factory in onAttach, so the lateinit factory is already set.
     */
    val viewModel: PatientUserVM by viewModels(factoryProducer = {
        PatientUserVM.provideFactory(viewModelAssistedFactory, this, this)
    })


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_change_password, container, false
        )
        // Tying bindings to the view's lifecycle lets LiveData-driven layout values update while
        // the view exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading overlay follows viewModel.uiState, which updatePassword changes with
        // setUiState.
        binding.lytLoading.setLoading(viewModel.uiState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        (activity as SharedActivity).setTitle(getString(R.string.change_password))
        (activity as SharedActivity).getBackButton().setOnClickListener {
            (activity as SharedActivity).onBackPressed()
        }

        // The three toggles work the same way: checked shows plain text, unchecked masks it again.
        binding.ivEye.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.edtPassword.transformationMethod = SingleLineTransformationMethod()
                // Replacing the transformation method can move the cursor, so it is put back at
                // the end of the typed text.
                binding.edtPassword.setSelection(binding.edtPassword.text.toString().length)
            } else {
                binding.edtPassword.transformationMethod = PasswordTransformationMethod()
            }
        }

        binding.ivEye1.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                binding.edtNewPassword.transformationMethod = SingleLineTransformationMethod()
                binding.edtNewPassword.setSelection(binding.edtNewPassword.text.toString().length)
            } else {
                binding.edtNewPassword.transformationMethod = PasswordTransformationMethod()
            }
        }

        binding.ivConfEye.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                binding.edtConfPassword.transformationMethod = SingleLineTransformationMethod()
                binding.edtConfPassword.setSelection(binding.edtConfPassword.text.toString().length)
            } else {
                binding.edtConfPassword.transformationMethod = PasswordTransformationMethod()
            }
        }
    }

    /**
     * The soft keyboard is hidden before the request so it does not cover the loading overlay or
     * the result sheet.
     */
    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        updatePassword()
    }

    /**
     * A resourceId of -1 means there is no string resource, so the raw message text is shown
     * instead.
     */
    override fun onFailure(message: String, resourceId: Int) {
        if (resourceId != -1) MessageHelper.showErrorMessage(
            requireActivity(),
            getString(resourceId)
        )
        else MessageHelper.showErrorMessage(requireActivity(), message)
    }

    /**
     * No request is made while offline; only the no-internet message is shown.
     */
    private fun updatePassword() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.updatePassword().observe(viewLifecycleOwner) { response ->
                when (response.status) {
                    Status.NONE -> {}

                    Status.LOADING -> {
                        // The form is hidden while loading and shown again on every later status
                        // handled below, except NONE and NETWORK_ERROR, which change nothing.
                        binding.lytContent.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE
                        MessageHelper.showMessage(
                            childFragmentManager,
                            if ((response.data as? UpdatePasswordResponse)?.key == 1) MessageType.SUCCESS else MessageType.ERROR,
                            (response.data as? UpdatePasswordResponse)?.value ?: "",
                            false,
                            object : ShowMessageBottomSheet.IDialogActions {
                                override fun onOkBtnClicked() {
                                    val updatePasswordResponse =
                                        response.data as? UpdatePasswordResponse
                                    // Navigation happens only when key is 1; for any other result,
                                    // pressing OK does nothing more here.
                                    if (updatePasswordResponse?.key == 1) ActivityHelper.animateToActivity(
                                        mActivity, MainActivity::class.java, true
                                    )
                                }

                            },
                        )
                    }

                    Status.FAILURE, Status.ERROR -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), response.message!!)
                    }

                    Status.NETWORK_ERROR -> {}
                    else -> {
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SUCCESS)
                    }
                }
            }
        } else {
            MessageHelper.showErrorMessage(
                requireContext(), getString(R.string.no_internet_connection)
            )
        }
    }

    override fun onNoInternetRetryClicked() {}

    override fun onServerErrorRetryClicked() {}

}
