/*
 * Screen for creating a patient's mobile-app user after an OTP request, reached with that request
 * stored in the fragment arguments. The fragment passes itself into its view model factory and
 * implements the validation callbacks, so a successful validation comes back through onSuccess and
 * runs the account creation. The result of createMobUser is observed as a status stream that
 * switches between the loading layout, the form and a timed success animation. A key of 1 in the
 * returned data then leads back to a fresh PatientLoginActivity.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentCreateUserBinding
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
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
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class CreateUserFragment : Hilt_CreateUserFragment(), EmptyLayoutCallbacks, ValidationCallbacks {
    /**
     * Set in onCreateView, so nothing may touch it before the view exists.
     */
    lateinit var binding: FragmentCreateUserBinding
    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory
    /**
     * The fragment itself is passed twice, as the second and third factory arguments.
     */
    val viewModel: PatientUserVM by viewModels { PatientUserVM.provideFactory(viewModelAssistedFactory, this,this) }
    lateinit var otpRequest: GetVerificationCodeRequest
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_user, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The loading overlay is driven by the view model's uiState_2, which the setUiState calls
        // below change.
        binding.lytLoading.setLoading(viewModel.uiState_2)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold this key; a missing or differently typed value throws here
        // rather than later in createMobUser.
        otpRequest = requireArguments().getSerializable("KEY_GET_OTP_REQUEST") as GetVerificationCodeRequest
        initUI()
    }

    private fun initUI() {
        (activity as PatientLoginActivity).setTitle(getString(R.string.new_password))
        // Swapping the transformation method changes how the text is shown, so the cursor is moved
        // back to the end when the password becomes visible.
        binding.ivEye.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                binding.edtPassword.transformationMethod = SingleLineTransformationMethod()
                binding.edtPassword.setSelection(binding.edtPassword.text.toString().length)
            }else{
                binding.edtPassword.transformationMethod = PasswordTransformationMethod()
            }
        }

        binding.ivConfEye.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                binding.edtConfPassword.transformationMethod = SingleLineTransformationMethod()
                binding.edtConfPassword.setSelection(binding.edtConfPassword.text.toString().length)
            }else{
                binding.edtConfPassword.transformationMethod = PasswordTransformationMethod()
            }
        }
    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onServerErrorRetryClicked() {

    }

    /**
     * Hides the keyboard first so it does not cover the loading and success layouts shown during
     * creation.
     */
    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(),binding.root)
        createMobUser()
    }

    /**
     * A resourceId of -1 means there is no message to show, so the failure stays silent.
     */
    override fun onFailure(message: String, resourceId: Int) {
        if(resourceId!=-1){
            MessageHelper.showErrorMessage(requireContext(),getString(resourceId))
        }
    }

    /**
     * Only the user, email and password fields are checked for emptiness here; the
     * confirm-password field is not read in this method.
     */
    private fun createMobUser() {
        if(NetworkUtils.isNetworkAvailable()){
            val user = binding.edtUser.text
            val email = binding.edtEmail.text
            val password = binding.edtPassword.text
            if(user.isNotEmpty() && email.isNotEmpty() && password.isNotEmpty()){
                // The patientId comes from the OTP request read in onViewCreated, which must have
                // run before this.
                viewModel.createMobUser(otpRequest.patientId,user.toString(),password.toString(),email.toString()).observe(viewLifecycleOwner, { result ->
                    when(result.status){
                        Status.LOADING->{
                            // INVISIBLE rather than GONE keeps the form's space in the layout
                            // while the loading overlay shows.
                            binding.lytContent.visibility = View.INVISIBLE
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS->{
                            // Only a key of exactly 1 counts as created; any other key, or null
                            // data, falls through to the error branch with the returned value as
                            // message.
                            if(result.data!=null&&result.data.key==1){
                                // The coroutine is not bound to the fragment's lifecycle, so each
                                // main-thread step checks that the fragment is still attached
                                // before touching views or context. Timing: 500 ms of loading,
                                // then 1500 ms of the success animation, about 2 s in all before
                                // leaving.
                                GlobalScope.launch(IO) {
                                    delay(500)
                                    withContext(Main){
                                        if (!isAdded || view == null) return@withContext

                                        //showing success loading

                                        viewModel.setUiState(UIState.SUCCESS)
                                        binding.lytSuccess.animationSuccess.visibility = View.VISIBLE
                                    }
                                    delay(1500)
                                    withContext(Main){
                                        if (!isAdded) return@withContext

                                        MessageHelper.showSuccessMessage(requireContext(),getString(R.string.update_password_success))

                                        activity?.finish()
                                        // The current activity is finished and a new
                                        // PatientLoginActivity is started from the same context.
                                        ActivityHelper.goToActivity(requireContext(),PatientLoginActivity::class.java,true)
                                    }
                                }
                            }else{
                                viewModel.setUiState(UIState.SUCCESS)
                                binding.lytContent.visibility = View.VISIBLE
                                // A null value is shown as an empty message.
                                MessageHelper.showErrorMessage(requireContext(),result.data?.value.orEmpty())
                            }

                        }
                        Status.ERROR,Status.FAILURE->{
                            binding.lytContent.visibility = View.VISIBLE
                            // Server errors and failures both show the form again and put the
                            // server-error state on the loading layout.
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            MessageHelper.showErrorMessage(requireContext(),result.message!!)
                        }
                        else -> {}
                    }
                })
            }else{
                MessageHelper.showErrorMessage(requireContext(),getString(R.string.all_required))
            }
        }else{
            MessageHelper.showErrorMessage(requireContext(),getString(R.string.no_internet_connection))

        }
    }


}
