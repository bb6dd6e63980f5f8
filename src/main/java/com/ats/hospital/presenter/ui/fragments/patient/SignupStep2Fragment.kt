/*
 * Runs the second patient signup step: the user picks a cropped document image, the image is
 * stored on the view model as an attachment, and the signup request is submitted. The fragment
 * hands itself twice to the view model factory, once as EmptyLayoutCallbacks and once as
 * ValidationCallbacks. A picked image comes back through onActivityResult. A validation onSuccess
 * hides the keyboard and calls signup(), which observes the request's status and switches the
 * content layout, UI state and message sheets to match.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import androidx.fragment.app.Fragment
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentSignupStep2Binding
import com.ats.hospital.domain.model.users.GetVerificationCodeRequest
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

@AndroidEntryPoint(Fragment::class)
class SignupStep2Fragment : Hilt_SignupStep2Fragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Assigned in onCreateView, so no method may touch it before the view is created.
     */
    lateinit var binding: FragmentSignupStep2Binding
    /**
     * Assigned only when the arguments carry KEY_GET_OTP_REQUEST; otherwise it stays
     * uninitialized, and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var otpRequest: GetVerificationCodeRequest

    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory

    /**
     * Created lazily on first access, which is binding.viewModel in onCreateView, after Hilt has
     * injected viewModelAssistedFactory.
     */
    val viewModel : PatientUserVM by viewModels {
        PatientUserVM.provideFactory(viewModelAssistedFactory,this,this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step2, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The loading overlay is bound to the view model's uiState_2 rather than to a local flag.
        binding.lytLoading.loading = viewModel.uiState_2

        // Because the picker is started from the fragment, its result arrives in this fragment's
        // onActivityResult. The crop keeps a 3:2 ratio, and the image is limited to 600 by 400
        // pixels.
        binding.uploadDocumentContainer.setOnClickListener {
            ImagePicker.with(this)
                .crop(3f, 2f)
                .maxResultSize(600, 400)
                .start()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null){
            if (requireArguments().containsKey("KEY_GET_OTP_REQUEST")){
                otpRequest = requireArguments().getSerializable("KEY_GET_OTP_REQUEST") as GetVerificationCodeRequest
            }
        }
        initUI()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no URI, is ignored and leaves any earlier attachment
        // in place.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                try {
                    // The preview is set before the stream is read, so it still shows the image
                    // when reading later fails.
                    binding.uploadDocumentContainer.setImageURI(uri)
                    val inputStream: InputStream? = requireActivity().contentResolver.openInputStream(uri)
                    // The decoded bitmap is thrown away; the decode only probes the content. use
                    // closes the stream even if decoding throws.
                    inputStream.use { BitmapFactory.decodeStream(it) }
                    // Reached only when opening and decoding threw nothing. Any exception skips
                    // the assignment and reports document_image_problem.
                    viewModel.attachment.set(FeedbackAttachmentFile( "IMAGE", uri))

                } catch (e: Exception) {
                    this.onFailure(getString(R.string.document_image_problem))
                }
            }
        }
    }

    private fun initUI(){
        (activity as PatientLoginActivity).apply {
            setTitle(getString(R.string.signup))
        }
    }

    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        signup()
    }

    override fun onFailure(message: String, resourceId: Int) {
        // Only the resource text is shown and message is ignored. A resourceId of -1 shows
        // nothing.
        if (resourceId != -1) {
            MessageHelper.showMessage(
                childFragmentManager,
                MessageType.ERROR,
                getString(resourceId),
                false,
                object : ShowMessageBottomSheet.IDialogActions {
                    override fun onOkBtnClicked() {}
                    override fun onCancelBtnClicked() {}
                }
            ).apply {
                // The sheet cannot be dismissed by back press or an outside touch, so the user has
                // to use its buttons.
                isCancelable = false
                dialog?.setCanceledOnTouchOutside(false)
            }
        }
    }

    fun signup(){
        // When offline, no request is made and only a short error message is shown.
        if (NetworkUtils.isNetworkAvailable()){
            // The observer is bound to the view lifecycle, so updates stop once the view is
            // destroyed.
            viewModel.signupUser().observe(viewLifecycleOwner){
                when(it.status){
                    Status.LOADING->{
                        // The form stays hidden while the request runs. Every outcome except an
                        // accepted signup makes it visible again.
                        binding.lytContent.visibility = View.GONE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    Status.SUCCESS->{
                        // a key of -1 marks a rejected signup
                        if (it.data?.key == -1){
                            // The server's value text is shown, with server_error as the fallback
                            // when it is null.
                            viewModel.setUiState(UIState.SUCCESS)
                            binding.lytContent.visibility = View.VISIBLE
                            MessageHelper.showMessage(
                                childFragmentManager,
                                MessageType.ERROR,
                                it.data?.value ?: getString(R.string.server_error),
                                false,
                                object : ShowMessageBottomSheet.IDialogActions {
                                    override fun onOkBtnClicked() {}
                                    override fun onCancelBtnClicked() {}
                                }
                            )
                        }else{
                            // Accepted: the form stays hidden. The sheet uses the activity's
                            // fragment manager because leaving goes through the activity.
                            viewModel.setUiState(UIState.SUCCESS)
                            MessageHelper.showMessage(
                                requireActivity().supportFragmentManager,
                                MessageType.SUCCESS,
                                it.message ?: getString(R.string.we_will_communicate_with_soon),
                                false,
                                object : ShowMessageBottomSheet.IDialogActions {
                                    override fun onOkBtnClicked() {
                                        // Pressing OK finishes the current activity and opens
                                        // PatientLoginActivity in its place.
                                        lifecycleScope.async(Dispatchers.Main){
                                            activity?.finish()
                                            ActivityHelper.goToActivity(requireContext(), PatientLoginActivity::class.java, true)
                                        }
                                    }
                                }
                            )
                        }
                    }
                    // FAILURE shows the message twice, as a short error and as a sheet. The
                    // message must be non-null, or !! throws.
                    Status.FAILURE->{
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        MessageHelper.showMessage(
                            childFragmentManager,
                            MessageType.ERROR,
                            it.message!!,
                            false,
                            object : ShowMessageBottomSheet.IDialogActions {
                                override fun onOkBtnClicked() {}
                                override fun onCancelBtnClicked() {}
                            }
                        )
                    }
                    // ERROR shows only the sheet. It also needs a non-null message.
                    Status.ERROR->{
                        binding.lytContent.visibility = View.VISIBLE
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        MessageHelper.showMessage(
                            childFragmentManager,
                            MessageType.ERROR,
                            it.message!!,
                            false,
                            object : ShowMessageBottomSheet.IDialogActions {
                                override fun onOkBtnClicked() {}
                                override fun onCancelBtnClicked() {}
                            }
                        )
                    }
                    else -> {}
                }
            }
        }else{
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Both retry callbacks do nothing, so retry actions from an empty layout have no effect here.
     */
    override fun onNoInternetRetryClicked() {}
    override fun onServerErrorRetryClicked() {}

    /**
     * Compresses to JPEG at quality 100 and returns Base64 text. With Base64.DEFAULT the output
     * contains line breaks.
     */
    private fun encodeImage(bm: Bitmap): String? {
            val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

}
