/*
 * Runs the patient sign-up screen: it inflates a data-bound layout tied to PatientUserVM and wires
 * the terms checkbox and the two password visibility toggles. A document photo is chosen and
 * cropped through ImagePicker, which returns a content Uri to onActivityResult. That image is
 * shown as a preview, then re-encoded as Base64 JPEG text into the view model's signupFileImage
 * field. The fragment is also handed to the view model factory and implements the validation
 * callbacks: success hides the keyboard and calls sendNewPatientFile, and failure with a resource
 * id shows an error bottom sheet.
 */
package com.ats.hospital.presenter.ui.fragments.patient

import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentInsertPatientNewFileBinding
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import com.ats.hospital.presenter.viewmodels.PatientUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.MessageHelper
import com.github.dhaval2404.imagepicker.ImagePicker
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class InsertPatientNewFileFragment: Hilt_InsertPatientNewFileFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Assigned from _binding in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInsertPatientNewFileBinding

    private var _binding: FragmentInsertPatientNewFileBinding? = null

    /**
     * Stays null until an image is decoded and encoded, and then holds the same text passed to
     * signupFileImage.
     */
    private var imageBase64: String? = null

    companion object {
        @JvmStatic
        fun newInstance() = InsertPatientNewFileFragment().apply {
            // The Bundle carries no arguments.
            arguments = Bundle().apply {

            }
        }
    }

    @Inject
    lateinit var viewModelAssistedFactory: PatientUserVM.Factory

    /**
     * Created lazily on first access, which is the binding assignment in onCreateView; by then
     * Hilt has injected the factory.
     */
    val viewModel: PatientUserVM by viewModels {
        PatientUserVM.provideFactory(assistedFactory = viewModelAssistedFactory, owner = this,this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_insert_patient_new_file, container, false
        )
        binding = _binding!!

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        initUI()

        return binding.root
    }

    private fun initUI() {

        // Mirrors the checkbox into signupAcceptTerms so the view model sees whether the terms
        // were accepted.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.signupAcceptTerms.set(isChecked)
        }

        binding.ivEye.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.edtPassword.transformationMethod =
                    SingleLineTransformationMethod()
                // Moves the cursor to the end of the text after the transformation method is
                // swapped.
                binding.edtPassword.setSelection(binding.edtPassword.text.toString().length)
            } else {
                binding.edtPassword.transformationMethod = PasswordTransformationMethod()
            }
        }

        // Same visibility toggle as the password field, applied to the confirmation field.
        binding.ivConfEye.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.edtConfPassword.transformationMethod =
                    SingleLineTransformationMethod()
                binding.edtConfPassword.setSelection(binding.edtConfPassword.text.toString().length)
            } else {
                binding.edtConfPassword.transformationMethod = PasswordTransformationMethod()
            }
        }

    }

    /**
     * Takes a View so it can act as a click handler; the picked image comes back through
     * onActivityResult.
     */
    fun uploadDocumentImageClickListener(view: View) {
        ImagePicker.with(this)
            .crop(3f, 2f)                   //Crop image with a 3:2 aspect ratio
            .maxResultSize(600, 400)    //Final image resolution will be at most 600 x 400
            .start()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {

            // Despite its name, this holds the content Uri of the picked image, not a Bitmap.
            var bitmap = data!!.data

            if (bitmap != null) {

                try {

                    // The preview is set before decoding, so if decoding throws, the catch shows
                    // an error while the preview remains.
                    binding.ivDocument.setImageURI(bitmap)
                    var bitmapImage = requireActivity().contentResolver.openInputStream(
                        bitmap
                    ).use { BitmapFactory.decodeStream(it) }
                    imageBase64 = encodeImage(bitmapImage)
                    viewModel.signupFileImage.set(imageBase64)

                } catch (e: Exception) {
                    MessageHelper.showErrorMessage(
                        requireContext(),
                        requireContext().getString(R.string.document_image_problem)
                    )
                }

            }
        }

        // Runs for every result, including cancelled or failed picks.
        super.onActivityResult(requestCode, resultCode, data)
    }


    private fun encodeImage(bm: Bitmap): String? {
        var baos = ByteArrayOutputStream()
        // Re-encodes at quality 100, so the JPEG size depends only on the picker's output, which
        // is at most 600 x 400.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        // Base64 turns every 3 bytes into 4 characters, so 30,000 bytes become 40,000 characters;
        // DEFAULT also inserts line breaks.
        var encImage = Base64.encodeToString(b, Base64.DEFAULT)
        return encImage
    }

    /**
     * Called when validation passes; the keyboard is hidden before sending.
     */
    override fun onSuccess(message: String) {
        KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
        sendNewPatientFile()
    }

    override fun onFailure(message: String, resourceId: Int) {

        // A resourceId of -1 means there is no message to show, so the failure is silent; both
        // sheet buttons do nothing, so the sheet only informs.
        if (resourceId != -1) {
            MessageHelper.showMessage(childFragmentManager, MessageType.ERROR, getString(
                resourceId
            ),
                false,
                object : ShowMessageBottomSheet.IDialogActions {
                    override fun onOkBtnClicked() {
                        // do nothing
                    }

                    override fun onCancelBtnClicked() {
                        // do nothing
                    }
                }
            )
        }

    }

    private fun sendNewPatientFile() {


    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onServerErrorRetryClicked() {

    }


}
