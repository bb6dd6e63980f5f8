/*
 * Lets a user file a support request by choosing a category, entering a location description and
 * notes, and attaching images from the gallery or the camera. Submitting runs validate, then
 * uploadFiles. When attachments exist, uploadFiles uploads them through SupportVM.uploadImages and
 * hands the returned path to addSupportRequest; otherwise it calls addSupportRequest(null)
 * directly. The files list is handed to the attachment adapter, and addFile appends to it before
 * refreshing that adapter. The result launchers are registered in onViewCreated, so selectImage,
 * selectPDF and captureImage must only run after that.
 */
package com.ats.hospital.presenter.ui.fragments.support

import androidx.fragment.app.Fragment
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentAddSupportRequestBinding
import com.ats.hospital.domain.model.support.TypeResponse
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackAttachmentAdapter
import com.ats.hospital.presenter.ui.fragments.complaint.SelectFileTypeBottomSheet
import com.ats.hospital.presenter.ui.fragments.complaint.SuccessDialog
import com.ats.hospital.presenter.viewmodels.SupportVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.MessageHelper
import com.innfinity.permissionflow.lib.requestPermissions
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt base class; the interfaces let the category sheet, the file-type sheet and the attachment
 * adapter call back into this fragment.
 */
@AndroidEntryPoint(Fragment::class)
class AddSupportRequestFragment : Hilt_AddSupportRequestFragment(),
    EmptyLayoutCallbacks, ValidationCallbacks, SupportCategoriesBottomSheet.BottomSheetAction, SelectFileTypeBottomSheet.BottomSheetAction,
FeedbackAttachmentAdapter.AdapterActions
{

    @Inject lateinit var viewModelFactory: SupportVM.Factory
    // Created lazily by viewModels; its first access is in onCreateView, which passes this
    // fragment twice to provideFactory.
    val viewModel: SupportVM by viewModels{SupportVM.provideFactory(viewModelFactory,this,this)}

    lateinit var binding : FragmentAddSupportRequestBinding

    lateinit var attachmentsAdapter: FeedbackAttachmentAdapter

    // Attachments in the order they were added; the same list is handed to the adapter and to
    // uploadImages.
    val files : ArrayList<FeedbackAttachmentFile> = ArrayList()

    // Set only by onSupportCategorySelected; validate checks isInitialized before
    // addSupportRequest reads its id.
    lateinit var selectedType: TypeResponse

    // This class only reads these three; addSupportRequest joins them with commas into one
    // location string.
    var selectedLat : String = "";
    var selectedLng : String = "";
    var selectedZLevel : String = "";

    // Launchers
    private var pdfLauncher : ActivityResultLauncher<Intent>? = null
    private var imageLauncherBefore30: ActivityResultLauncher<Intent>? = null
    private var cameraLauncher : ActivityResultLauncher<Uri>? = null
    lateinit var imageLauncher : ActivityResultLauncher<Intent>

    // Camera variables
    lateinit var file: File
    // Written by captureImage before the camera launches, and read back by the TakePicture
    // callback to add the same uri.
    lateinit var uri: Uri

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_support_request, container, false)
        // A lifecycle owner lets the layout's bindings to viewModel observe LiveData, and the
        // loading layout follows uiState.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.lytLoading.setLoading(viewModel.uiState)

        // The registered callbacks are the empty overrides below, so empty-layout events have no
        // effect here.
        viewModel.setEmptyLayoutCallbacks(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // TakePicture reports only success or failure. On success the photo is at the uri prepared
        // in captureImage, which is added as an IMAGE attachment.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()){
            if(it){
                addFile(uri,"IMAGE")
            }
            else{
                MessageHelper.showErrorMessage(requireContext(), getString(R.string.camera_image_not_taken_msg))
            }
        }

        imageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A cancelled pick or missing intent adds nothing; with RESULT_OK, the picked
                // content uri is forced non-null.
                if(it.resultCode == Activity.RESULT_OK){
                    if(it.data != null){
                        Log.e("SUPPORT_LOG", "URI: "+ it.data?.data)
                        addFile(it.data?.data!!, "IMAGE")
                    }
                }
            }

        // Only a null intent is ignored here, and the uri inside it is forced non-null.
        pdfLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if(it.data != null){
                    it.data?.data
                    addFile(it.data?.data!!, "PDF")
                }
            }

        // Runs after all launchers are registered, so every click handler it installs can launch
        // them.
        initUI()
    }

    // The activity is cast to SharedActivity, so hosting this fragment in any other activity
    // throws ClassCastException.
    private fun initUI(){
        (activity as SharedActivity).setTitle(getString(R.string.service_cate_facility_services))
        (activity as SharedActivity).getBackButton().setOnClickListener { (activity as SharedActivity).onBackPressed() }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        attachmentsAdapter = FeedbackAttachmentAdapter(requireContext(), files, true)
        binding.recyclerView.adapter = attachmentsAdapter
        // The adapter is created over files and then refreshed once. Later changes go through
        // addFile and removeItem.
        attachmentsAdapter.notifyDataSetChanged()
        attachmentsAdapter.setAdapterActions(this)

        binding.lytCategory.setOnClickListener {
            val args = Bundle()
            SupportCategoriesBottomSheet.newInstance(args).apply{
                show(this@AddSupportRequestFragment.childFragmentManager, tag)
            }.also {
                // The action is set after show is called, and the sheet reports the chosen
                // category through onSupportCategorySelected.
                it.bottomSheetAction = this
            }
        }

        binding.ivAddAttachments.setOnClickListener {
            val args = Bundle()
            // Passes false for SHOW_PDF_OPTION. The sheet reports choices through the three
            // *Selected overrides below.
            args.putBoolean("SHOW_PDF_OPTION", false)
            SelectFileTypeBottomSheet.newInstance(args).apply{
                show(this@AddSupportRequestFragment.childFragmentManager, tag)
            }.also {
                it.bottomSheetAction = this
            }
        }

        binding.btnSubmit.setOnClickListener {
            // Nothing is sent unless validate passes, which guarantees selectedType is set before
            // addSupportRequest uses it.
            if(validate()){
                uploadFiles()
            }
        }
    }

    override fun onSuccess(message: String) { }

    override fun onFailure(message: String, resourceId: Int) { }

    override fun onNoInternetRetryClicked() { }

    override fun onServerErrorRetryClicked() { }

    // Shows the chosen name and keeps the item for validation and for its id in the request.
    override fun onSupportCategorySelected(item: TypeResponse) {
        binding.tvCateName.text = item.name
        selectedType = item
    }

    // The type string is IMAGE or PDF, depending on the launcher that called this. The adapter is
    // then fully refreshed.
    fun addFile(uri: Uri, type: String){
        val item = FeedbackAttachmentFile(type, uri)
        files.add(item)
        attachmentsAdapter.notifyDataSetChanged()
    }

    fun selectPDF(){
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        // The launcher is nullable, so this does nothing if it is not registered yet.
        pdfLauncher?.launch(intent)
    }

    fun selectImage(){
        imageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        })
    }

    fun captureImage(){
        // Each capture writes a new file in the app's internal files directory, with a suffix from
        // 20 to 1_000_019. The authority passed to FileProvider must match a provider declared in
        // the manifest.
        file = File(requireActivity().filesDir, "support_image_${Random().nextInt(1_000_000) + 20}")
        uri = FileProvider.getUriForFile(
            requireActivity(),
            "ats.jo.jordanhospital.app.provider",
            file
        )
        cameraLauncher?.launch(uri)
    }

    override fun onPDFFileTypeSelected() {
        selectPDF()
    }

    override fun onGalleryImageSelected() {
        selectImage()
    }

    // The camera path asks for the CAMERA permission first, and captureImage runs only after it is
    // granted.
    override fun onCameraImageSelected() {
        requestCameraPermission()
    }

    fun requestCameraPermission(){
        // Collects the permission flow on the main thread. captureImage runs only when every
        // returned permission is granted, and a denial does nothing.
        CoroutineScope(Dispatchers.Main).launch {

            this@AddSupportRequestFragment.requestPermissions(Manifest.permission.CAMERA).collect {
                if (it.all { permission -> permission.isGranted }) {
                    captureImage()
                }
            }
        }
    }

    override fun onDeleteMediaClicked(file: FeedbackAttachmentFile, position: Int) {
        // Removal is delegated to the adapter by position.
        attachmentsAdapter.removeItem(position)
    }

    override fun onAttachmentClicked(view: View, item: FeedbackAttachmentFile, position: Int) { }

    // The location description is checked before the category, so only the first missing field is
    // reported. For example, if both are missing, only the location message is shown.
    fun validate(): Boolean{
        var error = ""
        var isValidate = true

        if(binding.edtLocationDescription.text.toString().isEmpty()){
            isValidate = false
            error = getString(R.string.plz_enter_location_desc)
        }
        else if(!this::selectedType.isInitialized){
            isValidate = false
            error = getString(R.string.plz_check_issue_type)
        }

        if(!isValidate){
            MessageHelper.showErrorMessage(requireContext(), error)
        }

        return isValidate
    }

    fun uploadFiles(){
        // Attachments are uploaded first, and the upload's returned path goes into the request.
        if(files.isNotEmpty()){
            lifecycleScope.launch {
                viewModel.uploadImages(files).collect{
                    when(it.status){
                        Status.LOADING -> {
                            // The form stays hidden through both the upload and the request
                            // phases. A successful request, a server error or a failed upload
                            // makes it visible again.
                            binding.scrollView.visibility = View.INVISIBLE
                            viewModel.setUiState(UIState.LOADING)
                        }

                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            // An empty or null path is sent as null, so the request is made
                            // without an attachment path.
                            if(it.data?.path?.isNotEmpty() == true)
                                addSupportRequest(it.data!!.path)
                            else
                                addSupportRequest(null)
                        }

                        Status.FAILURE -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            // FAILURE and ERROR are handled the same way, and both require a
                            // non-null message.
                            viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                            binding.scrollView.visibility = View.VISIBLE
                            MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        }

                        Status.ERROR -> {
                            viewModel.setUiState(UIState.SERVER_ERROR)
                            viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                            binding.scrollView.visibility = View.VISIBLE
                            MessageHelper.showErrorMessage(requireContext(), it.message!!)
                        }

                        else -> {}
                    }
                }
            }
        }
        else {
            addSupportRequest(null)
        }
    }

    fun addSupportRequest(filePath: String?){
        lifecycleScope.launch {
            // Sends the category id, the notes, the location description, the joined
            // lat,lng,zLevel string and the optional attachment path.
            viewModel.createSupportRequest(
                selectedType.id,
                binding.edtNotes.text.toString(),
                binding.edtLocationDescription.text.toString(),
                "$selectedLat,$selectedLng,$selectedZLevel",
                filePath
            ).collect {
                when(it.status){
                    Status.LOADING ->{
                        binding.scrollView.visibility = View.INVISIBLE
                        viewModel.setUiState(UIState.LOADING)
                    }
                    // NONE is handled like SUCCESS, so it also shows the success dialog.
                    Status.SUCCESS, Status.NONE -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.scrollView.visibility = View.VISIBLE
                        val bundle = Bundle()
                        bundle.putString("TYPE", "FACILITY_SERVICE")
                        // The dialog gets TYPE FACILITY_SERVICE as its argument, and its OK button
                        // pops this screen through the activity's back handling.
                        val dialog = SuccessDialog().apply {
                            arguments = bundle
                            dialogActions = object : SuccessDialog.DialogActions {
                                override fun onOkClicked() {
                                    this@AddSupportRequestFragment.activity?.onBackPressed()
                                }
                            }
                        }
                        dialog.show(
                            fragmentManager ?: return@collect,
                            ""
                        )
                    }

                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                        binding.scrollView.visibility = View.VISIBLE
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                        binding.scrollView.visibility = View.VISIBLE
                        MessageHelper.showErrorMessage(requireContext(), it.message!!)
                    }

                    // A network error only shows a message; the UI state and the form's visibility
                    // are left as they were.
                    Status.NETWORK_ERROR -> {
                        MessageHelper.showErrorMessage(requireContext(), getString(R.string.no_internet_connection))
                    }

                    else -> {}
                }
            }
        }
    }
}
