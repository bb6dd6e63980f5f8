/*
 * Lets the user gather image and PDF attachments from the camera, the gallery or a file picker
 * into a list shown in a three-column grid, then submit them through ProfileAttachmentVM. A choice
 * in SelectFileTypeBottomSheet triggers one of three activity-result launchers registered in
 * onViewCreated, and each successful result goes through addFile, which appends to files and swaps
 * the empty-state card for the fab and submit button. uploadFiles collects the view model's upload
 * flow with UploadFilesCollector. The loading, server-error and no-internet layouts follow
 * uiState_2, and their retry callbacks rerun uploadFiles. Camera capture first needs the CAMERA
 * permission and keeps its target uri across recreation through the saved state.
 */
package com.ats.hospital.presenter.ui.fragments.attachments

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentAddAttachmentsBinding
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.AddProfileAttachmentsAdapter
import com.ats.hospital.presenter.ui.adapters.GridSpacingItemDecoration
import com.ats.hospital.presenter.ui.fragments.complaint.SelectFileTypeBottomSheet
import com.ats.hospital.presenter.viewmodels.ProfileAttachmentVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.innfinity.permissionflow.lib.requestPermissions
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class AddProfileAttachments : Hilt_AddProfileAttachments(),
    SelectFileTypeBottomSheet.BottomSheetAction,
    AddProfileAttachmentsAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * The view model is created lazily on first access, so viewModelAssistedFactory must already
     * be injected by then; Hilt injects fragment fields in onAttach, before onCreateView touches
     * viewModel.
     */
    val viewModel: ProfileAttachmentVM by viewModels {
        ProfileAttachmentVM.provideFactory(
            viewModelAssistedFactory,
            this,
            this
        )
    }

    @Inject
    lateinit var viewModelAssistedFactory: ProfileAttachmentVM.Factory
    lateinit var binding: FragmentAddAttachmentsBinding
    /**
     * Picked attachments in the order they were added; passed to the adapter as its data and sent
     * whole by uploadFiles.
     */
    val files = ArrayList<FeedbackAttachmentFile>()

    /**
     * Camera target set in captureImage before the camera launches, read by the TakePicture
     * callback, and restored from the saved state after recreation.
     */
    lateinit var uri: Uri
    lateinit var cameraLauncher: ActivityResultLauncher<Uri>
    lateinit var imageLauncher: ActivityResultLauncher<Intent>
    lateinit var pdfLauncher: ActivityResultLauncher<Intent>
    lateinit var adapter: AddProfileAttachmentsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_add_attachments,
            container, false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // All three status layouts observe the same uiState_2, so a single setUiState call decides
        // which of them is shown.
        binding.lytLoading.setLoading(viewModel.uiState_2)
        binding.serverError.setUiStateServerError(viewModel.uiState_2)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState_2)

        //Set callbacks
        viewModel.emptyLayoutCallbacks = this

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the camera target before the launchers are registered, so a picture finished
        // while the fragment was recreated can still be added; the key must match the one in
        // onSaveInstanceState.
        savedInstanceState?.getParcelable<Uri>("camera_uri")?.let { uri = it }

        // The Activity Result API requires launchers to be registered before the fragment is
        // started, which holds for onViewCreated.
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
                if (result) {
                    // TakePicture returns only a success flag; the photo was written to uri, so
                    // that uri is what gets added.
                    addFile(uri, "IMAGE")
                }
            }
        imageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Inside apply, data is the returned Intent's data, the content Uri of the picked
                // image.
                result.data?.apply {
                    Log.e("SAMPLE_CLINIC", "URI: $data")
                    addFile(data!!, "IMAGE")
                }
            }
        }

        pdfLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.apply {
                    // Unlike the image path, a result without a Uri is skipped and nothing is
                    // added.
                    data?.let {
                        addFile(it, "PDF")
                    }
                }
            }
        }

        initUI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // uri is set only once captureImage has run, so the check avoids reading an uninitialized
        // lateinit property.
        if (::uri.isInitialized) {
            outState.putParcelable("camera_uri", uri)
        }
    }

    fun initUI() {
        (mActivity as SharedActivity).setTitle(getString(R.string.add_attachments))
        (mActivity as SharedActivity).getBackButton().setOnClickListener {
            (mActivity as SharedActivity).onBackPressed()
        }

        val spacing = resources
            .getDimensionPixelSize(R.dimen.rv_add_attachment_item_spacing_left_right)
        // Three columns; left and right spacing share one dimension, and the bottom spacing comes
        // from a separate one.
        binding.recList.layoutManager = GridLayoutManager(context, 3)
        binding.recList.isNestedScrollingEnabled = false
        val verticalSpacing = resources
            .getDimensionPixelSize(R.dimen.rv_add_attachment_item_spacing_bottom)
        val itemDecoration =
            GridSpacingItemDecoration(spacing, spacing, verticalSpacing)
        binding.recList.addItemDecoration(itemDecoration)

        adapter = AddProfileAttachmentsAdapter(requireContext(), data = files, true)
        binding.recList.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setAdapterActions(this)

        // The empty-state card is visible at first; the fab and submit button appear only after
        // addFile runs.
        binding.addAttachment.addAttachmentRoot.visibility = View.VISIBLE

        // The card and the fab open the same type picker, whose choices come back to this fragment
        // through the BottomSheetAction callbacks.
        binding.addAttachment.addAttachmentRoot.setOnClickListener {
            val bottomSheet =
                SelectFileTypeBottomSheet.newInstance(Bundle())
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
            bottomSheet.setBottomSheetAction(this)
        }

        binding.fab.setOnClickListener {
            val bottomSheet =
                SelectFileTypeBottomSheet.newInstance(Bundle())
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
            bottomSheet.setBottomSheetAction(this)
        }

        binding.btnSubmit.setOnClickListener {
            uploadFiles()
        }
    }

    @SuppressLint("Recycle")
    override fun onPDFFileTypeSelected() {
        selectPDF()
    }

    @SuppressLint("Recycle")
    override fun onGalleryImageSelected() {
        selectImage()
    }

    override fun onCameraImageSelected() {
        requestCameraPermission()
    }

    /**
     * Every call appends, so picking the same image twice yields two entries. After the first
     * file, the add card is hidden and the fab and submit button are shown.
     */
    fun addFile(uri: Uri, type: String) {
        val file = FeedbackAttachmentFile(type, uri)
        files.add(file)
        adapter.notifyDataSetChanged()
        if (files.isNotEmpty()) {
            binding.addAttachment.addAttachmentRoot.visibility = View.GONE
            binding.fab.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.VISIBLE
        }
    }

    fun selectPDF() {
        // ACTION_GET_CONTENT with a MIME type limits the picker to PDFs; the result arrives in
        // pdfLauncher.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        pdfLauncher.launch(intent)
    }

    fun selectImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        imageLauncher.launch(intent)
    }

    lateinit var file: File
    fun captureImage() {
        // nextInt(1000000) gives 0..999999, so the name number is in 20..1000019; for example, 5
        // becomes image_25. The file lives in the app's internal filesDir and is exposed through
        // FileProvider so the camera app can write to it.
        val random = (Random().nextInt(1000000) + 20)
        file = File(requireActivity().filesDir, "image_$random")
        uri = FileProvider.getUriForFile(
            requireActivity(),
            "ats.jo.jordanhospital.app.provider", file
        )
        cameraLauncher.launch(uri)
    }

    fun requestCameraPermission() {
        // Bound to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            requestPermissions(
                this@AddProfileAttachments, Manifest.permission.CAMERA
            ).collect { previousStatuses ->
                val statuses = previousStatuses.firstOrNull { !it.isGranted }
                if (statuses == null) {
                    captureImage()
                }
            }
        }
    }

    override fun onDeleteMediaClicked(file: FeedbackAttachmentFile, position: Int) {
        // The adapter performs the removal. files is checked afterwards to bring back the empty
        // state when the last item goes. INVISIBLE keeps the space of the fab and button in the
        // layout.
        adapter.removeItem(position)
        if (files.isEmpty()) {
            binding.addAttachment.addAttachmentRoot.visibility = View.VISIBLE
            binding.fab.visibility = View.INVISIBLE
            binding.btnSubmit.visibility = View.INVISIBLE
        }
    }

    override fun onAttachmentClicked(view: View, item: FeedbackAttachmentFile, position: Int) {

    }

    fun uploadFiles() {
        // Connectivity is checked once, before launching. Progress and results of the upload are
        // handled by UploadFilesCollector, not here.
        if (NetworkUtils.isNetworkAvailable()) {
            lifecycleScope.launch {
                viewModel.uploadFiles(files).collect(UploadFilesCollector(this@AddProfileAttachments))
            }
        } else {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }



    /**
     * Adds a patient attachment on the server
     * @param path attachment path
     */
    fun addAttachment(path: String) {
        if (NetworkUtils.isNetworkAvailable()) {
            lifecycleScope.launch {
                // Each emitted Status is turned into a UI state for the shared layouts.
                viewModel.addPatientAttachment(path).collect {
                    when (it.status) {
                        Status.LOADING -> {
                            // Content is hidden so that only the loading layout shows.
                            binding.lytContent.visibility = View.INVISIBLE
                            viewModel.setUiState(UIState.LOADING)
                        }
                        Status.SUCCESS -> {
                            val message = it.data!!.message
                            // A success whose message is null or empty counts as success. A
                            // non-empty message is shown as a server error.
                            if (message.isNullOrEmpty()) {
                                // The follow-up work in AddProfileAttachmentsAsync runs on the IO
                                // dispatcher.
                                GlobalScope.async(Dispatchers.IO, block = AddProfileAttachmentsAsync(this@AddProfileAttachments))
                            } else {
                                viewModel.setUiState(UIState.SERVER_ERROR)
                                viewModel.serverErrorHint.value = ServerErrorModel(message)
                            }

                        }
                        // FAILURE and ERROR are handled the same way: the status message appears
                        // in the server-error layout.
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
            }
        } else {
            MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Both retry paths resend the whole current files list.
     */
    override fun onNoInternetRetryClicked() {
        uploadFiles()
    }

    override fun onServerErrorRetryClicked() {
        uploadFiles()
    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }
}
