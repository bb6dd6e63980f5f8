/*
 * A feedback form screen that collects a company, a feedback type and, for complaints, a complaint
 * type and possibly a past visit, plus notes and optional image or PDF attachments, and then sends
 * them to the server. Companies come from RegularBookingVM and fill the hospitals list, which the
 * company adapter shares; attachments go into the files list, which the attachment adapter shares.
 * The user's choices live in fields rather than in the view, so initUI can put them back when the
 * view is rebuilt. On submit, validate runs first. If there are attachments, uploadImages sends
 * them through ComplaintVM and hands the result to UploadImagesCollector; otherwise saveFeedback
 * is called directly with an empty path string.
 */
package com.ats.hospital.presenter.ui.fragments.complaint

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentAddFeedbackBinding
import com.ats.hospital.domain.model.bookApointment.CompanyItem
import com.ats.hospital.domain.model.complaint.ComplaintAttachementsRequestBean
import com.ats.hospital.domain.model.complaint.LookupItem
import com.ats.hospital.domain.model.complaint.PatientVisitItem
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.models.ComplaintTypes
import com.ats.hospital.presenter.models.FeedbackAttachmentFile
import com.ats.hospital.presenter.models.FeedbackTypes
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackAttachmentAdapter
import com.ats.hospital.presenter.ui.adapters.complaint.FeedbackCompanyAdapter
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.ComplaintVM
import com.ats.hospital.presenter.viewmodels.RegularBookingVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.FileUtils
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.innfinity.permissionflow.lib.requestPermissions
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The fragment is the listener for both adapters and for the three bottom sheets; each sheet gets
 * it through setBottomSheetAction right after show.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddFeedbackFragment : Hilt_AddFeedbackFragment(), FeedbackCompanyAdapter.AdapterActionListener,
    FeedbackTypesBottomSheet.BottomSheetAction, ComplainTypesBottomSheet.BottomSheetAction,
    SelectFileTypeBottomSheet.BottomSheetAction, FeedbackAttachmentAdapter.AdapterActions,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /***** define the view model instances *****/
    val companyViewModel: RegularBookingVM by viewModels {
        // The factory block is lazy, so the injected viewModelAssistedFactory is only read on
        // first access, in onCreateView, after Hilt has injected the fields.
        RegularBookingVM.provideFactory(viewModelAssistedFactory, this, this)
    }
    val viewModel: ComplaintVM by viewModels {
        // ComplaintVM is bound to the layout and drives the loading overlay through its uiState.
        ComplaintVM.provideFactory(viewModelFactory, this, this)
    }

    @Inject
    lateinit var viewModelAssistedFactory: RegularBookingVM.Factory

    @Inject
    lateinit var viewModelFactory: ComplaintVM.Factory


    /***** define the view components *****/
    lateinit var binding: FragmentAddFeedbackBinding
    /**
     * This stays unset until a feedback type is picked; validate checks isInitialized before any
     * other code reads it.
     */
    lateinit var selectedFeedbackType: LookupItem
    /**
     * This is null until a complaint type is picked, and it is set back to null when "my visits"
     * is chosen with no company selected.
     */
    var selectedComplaintType: LookupItem? = null
    lateinit var attachmentsAdapter: FeedbackAttachmentAdapter
    lateinit var companyAdapter: FeedbackCompanyAdapter
    /**
     * This is the same list instance given to companyAdapter, so clear and addAll in getCompanies
     * change the adapter's data directly.
     */
    var hospitals: ArrayList<CompanyItem> = ArrayList()
    /**
     * This is set either by the preselection in getCompanies or by a tap in onCompanyClicked.
     */
    lateinit var selectedCompany: CompanyItem


    /**
     * Only the GET_PATIENT_VISIT result listener fills this; it is cleared when the feedback type
     * changes or when a complaint type other than "my visits" is picked.
     */
    var selectedVisit: PatientVisitItem? = null

    /**
     * This list backs attachmentsAdapter, and its order decides which uploaded path each
     * attachment gets in saveFeedback.
     */
    val files: ArrayList<FeedbackAttachmentFile> = ArrayList()

    /***** for launching camera and gallery and pdf and upload image *****/

    private var cameraLauncher: ActivityResultLauncher<Uri>? = null
    /**
     * This stays null until onCreateView registers it, so launch is called through a safe call.
     */
    private var pdfLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var imageLauncher: ActivityResultLauncher<Intent>
    /**
     * Depending on the SDK level, only one of imageLauncher and imageLauncherBefore30 is
     * registered; selectImage makes the same check to pick which one to launch.
     */
    private var imageLauncherBefore30: ActivityResultLauncher<Intent>? = null
    /**
     * captureImage sets this before it starts the camera, and the camera callback reads it to add
     * the photo.
     */
    lateinit var uri: Uri
    /**
     * This is the private file the camera writes into; captureImage makes a new one for each
     * capture.
     */
    lateinit var file: File

    companion object {
        /**
         * This is the fragment result key under which a chosen visit comes back.
         */
        const val GET_PATIENT_VISIT = "GET_PATIENT_VISIT"
        const val CAMERA_PERM_CODE = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout is inflated without attaching it to the container; the fragment manager adds
        // the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_feedback, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading overlay follows ComplaintVM's uiState. Company loading sets
        // companyViewModel's state instead.
        binding.lytLoading.setLoading(viewModel.uiState)

        /***** camera launcher *****/
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { isTaken ->
                if (isTaken) {
                    // TakePicture reports only success, so the photo is located through the uri
                    // field that captureImage prepared.
                    addFile(uri, "IMAGE")
                }
            }

        /***** select pdf launcher *****/
        pdfLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A cancelled picker returns no data intent, so nothing is added. Unlike the image
                // launchers, this one does not check resultCode.
                it.data?.let { dataIntent ->
                    addFile(dataIntent.data!!, "PDF")
                }
            }

        /***** select image launcher for android 30 and above *****/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The launchers are registered each time the view is created, which happens before the
            // fragment starts, as registerForActivityResult requires.
            imageLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        it.data?.let { dataIntent ->
                            Log.e("NORTHWIND", "URI: ${dataIntent.data}")
                            addFile(dataIntent.data!!, "IMAGE")
                        }
                    }
                }
        } else {
            imageLauncherBefore30 =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        it.data?.let { dataIntent ->
                            Log.e("NORTHWIND", "URI: ${dataIntent.data}")
                            addFile(dataIntent.data!!, "IMAGE")
                        }
                    }
                }
        }

        /***** for get patient visit tapped on complain type *****/
        setFragmentResultListener(GET_PATIENT_VISIT) { key, bundle ->
            selectedVisit =
                bundle.getSerializable("KEY_COMPLAINT_VISIT_ITEM") as PatientVisitItem

            binding.tvDoctorName.text = selectedVisit?.doctorName
            binding.tvSpeciality.text = selectedVisit?.doctorSpeciality
            binding.tvClinicName.text = selectedVisit?.sectionName
            binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
                selectedVisit?.visitDate!!,
                "yyyy-MM-dd HH:mm:ss",
                "EEEE d MMM yyyy"
            )
            binding.tvTime.text = DateUtils.changeDateFormatWithLocale(
                selectedVisit?.visitDate!!,
                "yyyy-MM-dd HH:mm:ss",
                "hh:mm a"
            )
            // The doctor card is shown only once a visit has arrived. The feedback type and
            // complaint type handlers hide it again.
            binding.lytDoctor.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs after onCreateView, so binding and the launchers are already set up when it
        // wires the views.
        initUI()
    }

    private fun initUI() {

        /***** setup the attachments adapter *****/
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The adapter gets the files list itself, not a copy of it, so addFile only has to notify
        // the adapter.
        attachmentsAdapter = FeedbackAttachmentAdapter(requireContext(), files, true)
        binding.recyclerView.adapter = attachmentsAdapter
        attachmentsAdapter.notifyDataSetChanged()
        attachmentsAdapter.setAdapterActions(this)

        // The company list is vertical, while the attachment strip above it scrolls horizontally.
        companyAdapter = FeedbackCompanyAdapter(requireContext(), hospitals)
        binding.recCompanies.layoutManager = LinearLayoutManager(requireContext())
        binding.recCompanies.adapter = companyAdapter
        companyAdapter.setAdapterActions(this)

        /***** for selecting feedback type *****/
        binding.tvType.setOnClickListener {
            val bundle = Bundle()
            val selectFeedbackTypesBottomSheet = FeedbackTypesBottomSheet.newInstance(bundle)
            selectFeedbackTypesBottomSheet.show(
                childFragmentManager,
                selectFeedbackTypesBottomSheet.tag
            )
            // Each tap creates a new sheet with an empty bundle and attaches this fragment as its
            // callback.
            selectFeedbackTypesBottomSheet.setBottomSheetAction(this)
        }

        /***** for selecting complain type in complaint type *****/
        binding.lytComplaintType.setOnClickListener {
            val bundle = Bundle()
            val complainTypesBottomSheet = ComplainTypesBottomSheet.newInstance(bundle)
            complainTypesBottomSheet.show(
                childFragmentManager,
                complainTypesBottomSheet.tag
            )
            complainTypesBottomSheet.setBottomSheetAction(this)
        }

        /***** for counting the characters in the notes edit text  *****/
        binding.edtNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The counter shows the current length over 500; for example, 37 typed characters
                // show "37/500". This code only displays the count and does not enforce it.
                binding.tvTextCount.text = "${s.length}/500"
            }
        })

        /***** for upload attachments *****/
        binding.ivAddAttachments.setOnClickListener {
            val bundle = Bundle()
            val selectMediaFileTypeBottomSheet = SelectFileTypeBottomSheet.newInstance(bundle)
            selectMediaFileTypeBottomSheet.show(
                childFragmentManager,
                selectMediaFileTypeBottomSheet.tag
            )
            selectMediaFileTypeBottomSheet.setBottomSheetAction(this)

        }

        /***** for submit feedback request *****/
        binding.btnSubmit.setOnClickListener {
            // Attachments have to be uploaded before saving, because the save request carries the
            // uploaded paths rather than the files.
            if (validate()) {
                if (files.isNotEmpty()) {
                    uploadImages()
                } else {
                    // An empty path string tells saveFeedback to send no attachments.
                    saveFeedback("")
                }
            }
        }

        /***** a view made again (back from the visits) shows the choices kept *****/
        if (::selectedFeedbackType.isInitialized) {
            binding.tvType.text = if (LanguageUtils.isEng()) selectedFeedbackType.lookupNameEN else selectedFeedbackType.lookupNameAr
            if (selectedFeedbackType.lookupCode.toInt() == FeedbackTypes.COMPLAINT.value) binding.lytComplaintType.visibility = View.VISIBLE
        }
        selectedComplaintType?.let { binding.tvComplaintType.text = if (LanguageUtils.isEng()) it.lookupNameEN else it.lookupNameAr }

        // Companies are fetched again on every view creation; getCompanies keeps the earlier
        // company selected if it is still in the list.
        getCompanies()
    }

    /***** call back when feedback company item tapped *****/
    override fun onCompanyClicked(view: View, position: Int, item: CompanyItem) {
        // The adapter highlights the row, and the company is read from hospitals, which is the
        // adapter's own list, so the position matches.
        companyAdapter.setItemSelected(position)
        selectedCompany = hospitals[position]
    }

    override fun onAttachmentClicked(view: View, item: FeedbackAttachmentFile, position: Int) {

    }

    /**
     * Changing the feedback type drops any chosen visit and hides the doctor card.
     * selectedComplaintType keeps its value, but validate and saveFeedback only use it while the
     * type is complaint.
     */
    override fun onFeedbackTypeSelected(item: LookupItem) {
        selectedFeedbackType = item
        binding.tvType.text =
            if (LanguageUtils.isEng()) selectedFeedbackType.lookupNameEN else selectedFeedbackType.lookupNameAr

        binding.lytDoctor.visibility = View.GONE
        selectedVisit = null
        if (selectedFeedbackType.lookupCode.toInt() == FeedbackTypes.COMPLAINT.value) {
            binding.lytComplaintType.visibility = View.VISIBLE
        } else {
            binding.lytComplaintType.visibility = View.GONE
        }
    }

    override fun onComplaintTypeSelected(item: LookupItem) {
        selectedComplaintType = item
        binding.tvComplaintType.text =
            if (LanguageUtils.isEng()) selectedComplaintType?.lookupNameEN else selectedComplaintType?.lookupNameAr
        // "My visits" needs a company, because the visits screen receives the selected company as
        // its argument.
        if (item.lookupCode.toInt() == ComplaintTypes.MY_VISITS.value) {
            if (::selectedCompany.isInitialized) {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_COMPANY",
                    selectedCompany as Serializable
                )
                val fragment = MyVisitsFeedbackFragment()
                fragment.arguments = bundle
                // The visits fragment goes into shared_frame_layout. When the user comes back,
                // this fragment's view is rebuilt, and initUI restores the choices.
                FragmentHelper.navigateToFragment(
                    requireActivity(),
                    fragmentManager,
                    R.id.shared_frame_layout,
                    fragment,
                    true
                )
            } else {
                // Without a company, the complaint type choice is undone, so validate will ask for
                // it again.
                binding.tvComplaintType.text = getString(R.string.choose_complaint_type)
                selectedComplaintType = null
                MessageHelper.showErrorMessage(
                    requireContext(),
                    getString(R.string.select_feedback_company)
                )
            }
        } else {
            // Any other complaint type does not use a visit, so the earlier one is dropped along
            // with its card.
            selectedVisit = null
            binding.lytDoctor.visibility = View.GONE
        }
    }

    override fun onPDFFileTypeSelected() {
        selectPDF()
    }

    override fun onGalleryImageSelected() {
        selectImage()
    }

    /**
     * The camera is opened only after the permission request succeeds, in requestCameraPermission.
     */
    override fun onCameraImageSelected() {
        requestCameraPermission()
    }

    /***** for getting companies for feedback *****/
    fun getCompanies() {
        if (NetworkUtils.isNetworkAvailable()) {
            // The company list is requested for the MOB_APPS booking mode's group number.
            val groupNo = BookingModes.MOB_APPS.value
            companyViewModel.getCompanies(groupNo)
                .observe(viewLifecycleOwner, Observer { resource ->
                    when (resource.status) {

                        Status.LOADING -> {
                            companyViewModel.setUiState(UIState.LOADING)
                        }

                        Status.SUCCESS -> {
                            companyViewModel.setUiState(UIState.SUCCESS)
                            hospitals.clear()
                            // The safe cast gives null if the data is not an ArrayList, and null
                            // is then treated the same as an empty list.
                            val companies = resource.data as? ArrayList<CompanyItem>
                            if (companies.isNullOrEmpty()) {
                                companyViewModel.setUiState(UIState.EMPTY_LIST)
                                companyViewModel.emptyErrorHint.value =
                                    EmptyListModel(getString(R.string.empty_data_list))
                            } else {
                                // The first company is preselected, so the company check in
                                // validate passes without a tap; a view made again keeps the chosen one.
                                val chosen = if (::selectedCompany.isInitialized) companies.indexOfFirst { it.groupNo == selectedCompany.groupNo }.coerceAtLeast(0) else 0
                                // For example, if the chosen company's groupNo is missing from the
                                // new list, indexOfFirst returns -1, which is raised to 0, so the
                                // first company is selected.
                                selectedCompany = companies[chosen]
                                hospitals.addAll(companies)
                                // The highlight is set after addAll, so the position refers to
                                // data the adapter already holds.
                                companyAdapter.setItemSelected(chosen)
                            }
                        }

                        Status.FAILURE -> {
                            // Failure and error are handled the same way, and both assume
                            // resource.message is not null.
                            companyViewModel.setUiState(UIState.SERVER_ERROR)
                            companyViewModel.serverErrorHint.value =
                                ServerErrorModel(resource.message!!)
                        }

                        Status.ERROR -> {
                            companyViewModel.setUiState(UIState.SERVER_ERROR)
                            companyViewModel.serverErrorHint.value =
                                ServerErrorModel(resource.message!!)
                        }
                        else -> {}
                    }
                })
        } else {
            // When offline, no request is made and the company view model shows the network error
            // state.
            companyViewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    override fun onDeleteMediaClicked(file: FeedbackAttachmentFile, position: Int) {
        // The item is removed through the adapter, which was built on the files list.
        attachmentsAdapter.removeItem(position)
    }

    override fun onServerErrorRetryClicked() {

    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    /***** for add uploaded file *****/
    fun addFile(uri: Uri, type: String) {
        // For example, adding a third file appends it at index 2 and scrolls the strip to position
        // 2.
        files.add(FeedbackAttachmentFile(type, uri))
        attachmentsAdapter.notifyDataSetChanged()
        binding.recyclerView.scrollToPosition(files.size - 1)
    }

    /***** select file from pdf files *****/
    private fun selectPDF() {
        // ACTION_GET_CONTENT restricted to application/pdf lets the user pick a single PDF
        // document.
        pdfLauncher?.launch(
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "application/pdf"
            }
        )
    }

    /***** select image from gallery *****/
    fun selectImage() {
        // This version check must match the one in onCreateView, because only the launcher for
        // this SDK level was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            imageLauncher.launch(
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                }
            )
        } else {
            imageLauncherBefore30?.launch(
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                }
            )
        }
    }

    /***** capture image from camera *****/
    fun captureImage() {
        // The suffix is in the range 20 to 1000019. The file is in the app's private files
        // directory, and FileProvider turns it into a content URI that the camera app can write
        // to.
        val number = Random().nextInt(1000000) + 20
        file = File(requireActivity().filesDir, "support_image_$number")
        uri = FileProvider.getUriForFile(
            requireActivity(),
            "ats.jo.jordanhospital.app.provider",
            file
        )
        cameraLauncher?.launch(uri)
    }

    /***** request permissions *****/
    fun requestCameraPermission() {
        // The camera opens only if every requested permission is granted; if any is denied,
        // nothing happens.
        CoroutineScope(Dispatchers.Main).launch {
            requestPermissions(
                this@AddFeedbackFragment,
                Manifest.permission.CAMERA
            ).collect { permissions ->
                if (permissions.all { it.isGranted }) {
                    captureImage()
                }
            }
        }
    }

    /***** validation layer parts *****/
    fun validate(): Boolean {
        // The checks run in order and the first one that fails supplies the message. For example,
        // with a company and the complaint type chosen but no complaint type picked, the complaint
        // type message is shown. When every check passes, the function returns true without
        // showing anything.
        val message: String?
        message = when {
            !::selectedCompany.isInitialized -> {
                getString(R.string.select_feedback_company)
            }
            !::selectedFeedbackType.isInitialized -> {
                getString(R.string.select_feedback_type)
            }
            // The preceding branch makes sure selectedFeedbackType is set here, so it can be read
            // without a guard.
            selectedFeedbackType.lookupCode.toInt() == FeedbackTypes.COMPLAINT.value && selectedComplaintType == null -> {
                getString(R.string.select_complaint_rtpe)
            }
            // The visit is required only while the complaint type row is visible, that is, while
            // the current feedback type is complaint.
            selectedComplaintType?.lookupCode?.toInt() == ComplaintTypes.MY_VISITS.value &&
                    selectedVisit == null && binding.lytComplaintType.visibility == View.VISIBLE -> {
                getString(R.string.select_visit)
            }
            // The notes must contain at least one character; whitespace counts.
            binding.edtNotes.text.isEmpty() -> {
                getString(R.string.please_enter_feedback_problem)
            }
            else -> {
                return true
            }
        }
        MessageHelper.showErrorMessage(requireContext(), message!!)
        return false
    }

    /***** upload images api handling layer *****/
    fun uploadImages() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (files.isNotEmpty()) {
                val tempFiles = ArrayList<MultipartBody.Part>()
                for (index in 0..files.size - 1) {
                    val file = FileUtils.from(requireContext(), files[index].fileURI)
                    if (files[index].fileType == "IMAGE") {
                        val requestFile: RequestBody =
                            file.asRequestBody("image/*".toMediaTypeOrNull())
                        tempFiles.add(
                            MultipartBody.Part.createFormData(
                                "file",
                                file.getName(),
                                requestFile
                            )
                        )
                    } else {
                        val requestFile: RequestBody =
                            file.asRequestBody("application/pdf".toMediaTypeOrNull())
                        tempFiles.add(
                            MultipartBody.Part.createFormData(
                                "file",
                                file.getName(),
                                requestFile
                            )
                        )
                    }
                }
                if (tempFiles.isNotEmpty()) {
                    // The upload is started first, and then its state flow is collected in the
                    // fragment's lifecycleScope. Each submit starts another collection.
                    viewModel.uploadImages(tempFiles)
                    lifecycleScope.launch {
                        viewModel.uploadImagesStateFlow.collect(UploadImagesCollector(this@AddFeedbackFragment))
                    }
                } else {
                    saveFeedback("")
                }
            }
        } else {
            MessageHelper.showErrorMessage(
                requireContext(),
                getString(R.string.no_internet_connection)
            )
        }
    }

    /***** save feedback api handling layer *****/
    fun saveFeedback(filesPath: String) {
        if (NetworkUtils.isNetworkAvailable()) {
            val tempAttachments = ArrayList<ComplaintAttachementsRequestBean>()
            if (filesPath.isNotEmpty()) {
                // For example, "a&&b" splits into ["a", "b"], and attachment i takes path i, in
                // the same order as the files list.
                val allPaths = filesPath.split("&&")
                for (i in 0..files.size - 1) {
                    tempAttachments.add(ComplaintAttachementsRequestBean(allPaths[i]))
                }
            }

            // The complaint type number is sent only when the feedback type is complaint;
            // otherwise it is null.
            val compTypeNo =
                if (selectedFeedbackType.lookupCode.toInt() == FeedbackTypes.COMPLAINT.value) {
                    selectedComplaintType?.lookupCode?.toInt()
                } else null

            // A visit is sent only for a complaint of type "my visits"; otherwise every
            // visit-related argument below is null.
            val mVisit =
                if (selectedFeedbackType.lookupCode.toInt() == FeedbackTypes.COMPLAINT.value &&
                    selectedComplaintType?.lookupCode?.toInt() == ComplaintTypes.MY_VISITS.value
                ) {
                    selectedVisit
                } else null

            val serialNoVisit = if (mVisit != null) mVisit.sectionNo else null
            val doctorId = if (mVisit != null) mVisit.doctorId else null
            // patient type 1 sends the serial number in a separate field
            val visitNoType1 =
                if (mVisit != null && mVisit.patientType == 1) {
                    mVisit.serialNo
                } else null

            val visitNoOtherType =
                if (mVisit != null && mVisit.patientType != 1) {
                    mVisit.serialNo
                } else null

            val groupNo = selectedCompany.groupNo
            val description = binding.edtNotes.text.toString()
            // The patient comes from the account currently selected in DataHelper. Both that
            // account and its patientId are asserted to be non-null.
            val patientId = DataHelper.getSelectedPatientAccount()!!.patientId!!

            // The arguments are passed by position, so their order has to match the parameter
            // order of saveComplaint.
            viewModel.saveComplaint(
                tempAttachments, description, doctorId, serialNoVisit,
                visitNoOtherType, visitNoType1, compTypeNo, selectedFeedbackType.lookupNo,
                patientId, groupNo
            )
            // SaveFeedbackCollector handles the save result. Like the upload, each call starts
            // another collection in lifecycleScope.
            lifecycleScope.launch {
                viewModel.saveComplaintStateFlow.collect(
                    SaveFeedbackCollector(
                        this@AddFeedbackFragment
                    )
                )
            }
        } else {
            // When offline, nothing is sent and only an error message is shown.
            MessageHelper.showErrorMessage(
                requireContext(),
                getString(R.string.no_internet_connection)
            )
        }
    }
}
