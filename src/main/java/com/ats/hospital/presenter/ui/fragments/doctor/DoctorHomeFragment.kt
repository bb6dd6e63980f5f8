/*
 * Shows the current doctor's patients for a date range, split across four visit-type cards, with
 * paging, a unit and date filter, and lookup of one patient by typed ID or scanned barcode.
 * onViewCreated reads the doctor record and sets the default filters. initUI then wires every
 * listener and programmatically clicks the appointment card, which launches getPatientList(false).
 * getPatientList observes LiveData from DoctorUserVM and fills the shared data list that
 * PatientsAdapter renders. Paging appends a placeholder row, raises currentPage and calls
 * getPatientList(true), which replaces the placeholder with the next page. Typed or scanned codes
 * go through getPatientInfo, and a match opens DoctorDetailsActivity with the patient.
 */
package com.ats.hospital.presenter.ui.fragments.doctor

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentHomeDoctorBinding
import com.ats.hospital.di.ServerSettings
import com.ats.hospital.domain.model.auth.login.CurrentDoctorResponse
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.presenter.models.UnitTypes
import com.ats.hospital.presenter.models.VisitTypes
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.adapters.OnLoadMoreListener
import com.ats.hospital.presenter.ui.adapters.PatientsAdapter
import com.ats.hospital.presenter.ui.bottomsheets.DoctorDashboardFilterBottomSheet
import com.ats.hospital.presenter.ui.dialogs.ScanPatientBarcodeDialog
import com.ats.hospital.presenter.viewmodels.DoctorUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.KeyboardUtils
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.LoggerHelper
import com.ats.hospital.utils.MessageHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.RecyclerViewAnimationHelper
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt generates Hilt_DoctorHomeFragment as the base class. The fragment also implements the
 * adapter's click and load-more listeners, and the two callback interfaces handed to the view
 * model.
 */
@AndroidEntryPoint(Fragment::class)
class DoctorHomeFragment : Hilt_DoctorHomeFragment(), PatientsAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks, OnLoadMoreListener {

    /**
     * Assigned in onCreateView. Every later method reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var binding: FragmentHomeDoctorBinding

    /**
     * Hilt injects this field before onCreateView runs, so the factory is ready when viewModels()
     * first builds the view model.
     */
    @Inject
    lateinit var viewModelAssistedFactory: DoctorUserVM.Factory
    /**
     * Built lazily on first access, which is binding.viewModel in onCreateView. This fragment is
     * passed twice to provideFactory alongside the assisted factory.
     */
    val viewModel: DoctorUserVM by viewModels() {
        DoctorUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }
    /**
     * Created in initUI around the same data instance, so the adapter renders whatever data holds
     * after each notify call.
     */
    lateinit var adapter: PatientsAdapter
    /**
     * Backing list shared with the adapter. While a next page loads it ends with one placeholder
     * DrdPatient(isItem = false); rows that arrive from the server get isItem = true.
     */
    private var data = ArrayList<DrdPatient>()
    /**
     * Read once in onViewCreated. Its fRDBDATEG and tODBDATEG give the starting date range and the
     * fallback when the filter returns a null date.
     */
    lateinit var doctorInfo: CurrentDoctorResponse
    /**
     * Kept with slashes as the filter returns it and sent as-is to the server; only the text shown
     * on screen has "/" replaced by "-".
     */
    lateinit var fromDate: String
    lateinit var toDate: String
    /**
     * Set to APPOINTMENT before initUI, then changed by each card click. onLoadMore reads it to
     * choose which job to reassign.
     */
    lateinit var selectedVisitType: VisitTypes
    /**
     * Must be set before the filter button can be tapped, because the sheet's bundle reads it.
     * Starts as ALL.
     */
    lateinit var selectedUnitType: UnitTypes

    // Load more
    var currentPage = 1
    /**
     * Sent with every list request. currentPage starts at 1, is reset by card clicks and the
     * filter, and is raised by onLoadMore.
     */
    private val pageSize = 10

    /**
     * Raised by every first-page request, so responses of earlier list requests are ignored.
     */
    private var listRequestId = 0

    /**
     * One job per visit type. Each card click cancels the other three before launching its own; a
     * late response of an earlier list request is ignored through listRequestId.
     */
    lateinit var opdJob: Job
    lateinit var apptJob: Job
    lateinit var erdJob: Job
    lateinit var addmissionJob: Job

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated through data binding so the layout can bind viewModel. Setting lifecycleOwner
        // lets LiveData expressions in the layout update.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home_doctor, container, false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Hands the shared uiState and hint LiveData to the loading, server-error, no-internet and
        // empty layouts. getPatientList and getPatientInfo drive those states through
        // viewModel.setUiState.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)
        viewModel.setEmptyLayoutCallbacks(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dates are read before initUI so the date labels and the filter sheet start from the
        // doctor's defaults. A null field becomes an empty string.
        doctorInfo = DataHelper.getCurrentDoctorInfo()
        fromDate = doctorInfo.fRDBDATEG ?: ""
        toDate = doctorInfo.tODBDATEG ?: ""

        setDefaultUnitType()
        setDefaultVisitType()

        initUI()
    }

    private fun initUI() {

        if (LanguageUtils.isEng()) {
            binding.tvDrName.text = doctorInfo.eMPLOYEENAMEE
        } else {
            binding.tvDrName.text = doctorInfo.eMPLOYEENAMEA
        }

        binding.tvDateFrom.text = fromDate
        binding.tvDateTo.text = toDate

        // The photo URL is the configured image base, then the employee ID, then ".jpg"; ID 42
        // gives base + "42.jpg".
        binding.ivIcon.setImageURI(
            Uri.parse(
                ServerSettings.url(BuildConfig.IMAGE_URL)
                    .plus(doctorInfo.eMPLOYEEID)
                    .plus(".jpg")
            )
        )
        // The failure image is the female icon for any eMPLOYEEGENDER other than 1, including
        // null, and the male icon only for 1.
        binding.ivIcon.hierarchy.setFailureImage(
            if (doctorInfo.eMPLOYEEGENDER != 1) {
                requireContext().getDrawable(R.drawable.ic_doctor_female)
            } else {
                requireContext().getDrawable(R.drawable.ic_doctor_male)
            }
        )

        binding.ivScan.setOnClickListener {
            // Without camera permission this click only requests it. The scanner opens on a later
            // click once permission is granted.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request camera permission
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                    0x3E9
                )
            } else {
                showBarcodeScanner()
            }
        }
        binding.ivFilter.setOnClickListener {
            // The sheet receives the current unit type and both dates. When the user applies it,
            // each key present in the returned bundle overwrites its field.
            val filterBottomSheet = DoctorDashboardFilterBottomSheet.newInstance(Bundle().apply {
                putSerializable("KEY_SELECTED_FILTER_UNIT_TYPE", selectedUnitType)
                putString("KEY_SELECTED_FILTER_DATE_FROM", fromDate)
                putString("KEY_SELECTED_FILTER_DATE_TO", toDate)
            })
            filterBottomSheet.show(childFragmentManager, filterBottomSheet.tag)
            filterBottomSheet.setBottomSheetActions(object :
                DoctorDashboardFilterBottomSheet.IBottomSheetActions {
                override fun onFilterBtnClicked(bundle: Bundle) {
                    resetPageNo()
                    if (bundle.containsKey("KEY_SELECTED_FILTER_UNIT_TYPE")) {
                        selectedUnitType =
                            bundle.getSerializable(
                                "KEY_SELECTED_FILTER_UNIT_TYPE"
                            ) as UnitTypes
                    }
                    if (bundle.containsKey("KEY_SELECTED_FILTER_DATE_FROM")) {
                        // A null date falls back to the doctor's default, then to "". Only the
                        // label swaps "/" for "-", so dd/MM/yyyy is shown as dd-MM-yyyy.
                        fromDate =
                            bundle.getString("KEY_SELECTED_FILTER_DATE_FROM")
                                ?: doctorInfo.fRDBDATEG ?: ""
                        binding.tvDateFrom.text = fromDate.replace("/", "-")
                    }
                    if (bundle.containsKey("KEY_SELECTED_FILTER_DATE_TO")) {
                        toDate =
                            bundle.getString("KEY_SELECTED_FILTER_DATE_TO")
                                ?: doctorInfo.tODBDATEG ?: ""
                        binding.tvDateTo.text = toDate.replace("/", "-")
                    }
                    // Reloads page 1 for the current visit type. This launch is not kept in any of
                    // the four jobs, so a card click does not cancel it; only the listRequestId
                    // check drops its late result.
                    lifecycleScope.launch {
                        // reset pagination
                        resetPageNo()
                        getPatientList(false)
                    }
                }
            })
        }

        binding.rvPatients.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter wraps data and rvPatients. setOnLoadMoreListener(this) routes its load-more
        // signal to onLoadMore.
        adapter =
            PatientsAdapter(requireContext(), data, binding.rvPatients)
        binding.rvPatients.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setAdapterActions(this)
        adapter.setOnLoadMoreListener(this)

        visitTypesClickAction()
        // The lookup runs only for non-empty text. Returning true consumes every editor action, so
        // empty input does nothing.
        binding.edtPatientId.setOnEditorActionListener { v, actionId, event ->
            if (binding.edtPatientId.text.toString().isNotEmpty()) {
                getPatientInfo(binding.edtPatientId.text.toString())
                KeyboardUtils.hideSoftKeyBoard(requireContext(), binding.root)
            }
            true
        }

        // Runs the appointment card's listener to load the first page on open. It must come after
        // visitTypesClickAction has registered the listeners.
        binding.cardAppt.performClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun showBarcodeScanner() {
        val dialog = ScanPatientBarcodeDialog()
        dialog.setDialogActions(object : ScanPatientBarcodeDialog.IDialogActions {
            override fun onBarcodeDetected(barcode: String) {
                getPatientInfo(barcode)
            }
        })
        // Shown through fragmentManager. When that is null, the method returns and no dialog
        // appears.
        dialog.show(fragmentManager ?: return, "")
    }

    override fun onItemClicked(view: View, position: Int, item: DrdPatient) {
        navigateToPatientDashboardFragment(item)
    }

    fun setDefaultVisitType() {
        selectedVisitType = VisitTypes.APPOINTMENT
    }

    fun setDefaultUnitType() {
        selectedUnitType = UnitTypes.ALL
    }

    /// Visit type click listeners
    fun visitTypesClickAction() {
        // All four card listeners follow the same order. Each resets the page, clears data, stores
        // the type and tells the adapter, recolours the cards, cancels the other three jobs, then
        // launches a page-1 request in its own job.
        binding.cardAppt.setOnClickListener {
            // reset pagination
            resetPageNo()
            data.clear()
            selectedVisitType = VisitTypes.APPOINTMENT
            adapter.setVisitType(selectedVisitType)
            selectVisitType(binding.cardAppt, binding.ivAppt)
            unSelectVisitType(binding.cardOpd, binding.ivOpd, VisitTypes.OPD_VISITS)
            unSelectVisitType(binding.cardErd, binding.ivErd, VisitTypes.ERD_VISITS)
            unSelectVisitType(binding.cardAdmission, binding.ivAdmission, VisitTypes.ADMISSION)

            if (::addmissionJob.isInitialized) addmissionJob.cancel()
            if (::opdJob.isInitialized) opdJob.cancel()
            if (::erdJob.isInitialized) erdJob.cancel()
            // A second tap on the same card launches a new job without cancelling the previous one
            // held in apptJob.
            apptJob = lifecycleScope.launch {
                getPatientList(false)
            }
        }
        binding.cardAdmission.setOnClickListener {
            // reset pagination
            resetPageNo()
            selectedVisitType = VisitTypes.ADMISSION
            adapter.setVisitType(selectedVisitType)
            data.clear()
            selectVisitType(binding.cardAdmission, binding.ivAdmission)
            unSelectVisitType(binding.cardOpd, binding.ivOpd, VisitTypes.OPD_VISITS)
            unSelectVisitType(binding.cardErd, binding.ivErd, VisitTypes.ERD_VISITS)
            unSelectVisitType(binding.cardAppt, binding.ivAppt, VisitTypes.APPOINTMENT)

            if (::opdJob.isInitialized) opdJob.cancel()
            if (::erdJob.isInitialized) erdJob.cancel()
            if (::apptJob.isInitialized) apptJob.cancel()
            addmissionJob = lifecycleScope.launch {
                getPatientList(false)
            }
        }
        binding.cardErd.setOnClickListener {
            // reset pagination
            resetPageNo()
            data.clear()
            selectedVisitType = VisitTypes.ERD_VISITS
            adapter.setVisitType(selectedVisitType)
            selectVisitType(binding.cardErd, binding.ivErd)
            unSelectVisitType(binding.cardOpd, binding.ivOpd, VisitTypes.OPD_VISITS)
            unSelectVisitType(binding.cardAppt, binding.ivAppt, VisitTypes.APPOINTMENT)
            unSelectVisitType(binding.cardAdmission, binding.ivAdmission, VisitTypes.ADMISSION)

            if (::opdJob.isInitialized) opdJob.cancel()
            if (::addmissionJob.isInitialized) addmissionJob.cancel()
            if (::apptJob.isInitialized) apptJob.cancel()
            erdJob = lifecycleScope.launch {
                getPatientList(false)
            }
        }
        binding.cardOpd.setOnClickListener {
            // reset pagination
            resetPageNo()
            data.clear()
            selectedVisitType = VisitTypes.OPD_VISITS
            adapter.setVisitType(selectedVisitType)
            selectVisitType(binding.cardOpd, binding.ivOpd)
            unSelectVisitType(binding.cardErd, binding.ivErd, VisitTypes.ERD_VISITS)
            unSelectVisitType(binding.cardAppt, binding.ivAppt, VisitTypes.APPOINTMENT)
            unSelectVisitType(binding.cardAdmission, binding.ivAdmission, VisitTypes.ADMISSION)

            if (::erdJob.isInitialized) erdJob.cancel()
            if (::addmissionJob.isInitialized) addmissionJob.cancel()
            if (::apptJob.isInitialized) apptJob.cancel()
            opdJob = lifecycleScope.launch {
                getPatientList(false)
            }
        }
    }

    /**
     * A selected card gets a primary_color background and a white icon tint.
     */
    fun selectVisitType(cardView: CardView, icon: ImageView) {
        setCardViewBackgroundColor(cardView, R.color.primary_color)
        setImageViewTintColor(icon, R.color.white)
    }

    /**
     * The card turns white. The tint is chosen by visitType, not by the icon argument: appointment
     * and admission use primary_color, ERD and OPD use tertiary_color, and any other value changes
     * no tint.
     */
    fun unSelectVisitType(cardView: CardView, icon: ImageView, visitType: VisitTypes) {
        setCardViewBackgroundColor(cardView, R.color.white)
        when (visitType) {
            VisitTypes.APPOINTMENT -> {
                setImageViewTintColor(binding.ivAppt, R.color.primary_color)
            }
            VisitTypes.ERD_VISITS -> {
                setImageViewTintColor(binding.ivErd, R.color.tertiary_color)
            }
            VisitTypes.OPD_VISITS -> {
                setImageViewTintColor(binding.ivOpd, R.color.tertiary_color)
            }
            VisitTypes.ADMISSION -> {
                setImageViewTintColor(binding.ivAdmission, R.color.primary_color)
            }
            else -> {}
        }
    }

    /**
     * Resolves the colour resource ID to a colour value before applying it as the card background.
     */
    fun setCardViewBackgroundColor(cardView: CardView, color: Int) {
        cardView.setCardBackgroundColor(resources.getColor(color))
    }

    /**
     * SRC_IN keeps the icon's alpha shape and replaces all of its colour with the tint.
     */
    fun setImageViewTintColor(icon: ImageView, color: Int) {
        icon.setColorFilter(
            ContextCompat.getColor(requireContext(), color),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * The placeholder is appended and the adapter refreshed so a loading row shows at the end.
     * Each result branch of getPatientList(true) later removes the last item. Example: 10 rows
     * plus the placeholder make 11; page 2 removes index 10, then adds up to 10 rows, giving 20.
     */
    override fun onLoadMore() {
        // Add dummy item to show loading layout for item
        data.add(
            DrdPatient(isItem = false)
        )
        adapter.notifyDataSetChanged()

        // Request the next page of the selected visit type
        Handler().postDelayed({
            try {
                // The page is raised before the request, so getPatientList sends the next page
                // number; the first load-more asks for page 2.
                currentPage++
                when (selectedVisitType) {
                    VisitTypes.APPOINTMENT -> {
                        apptJob = lifecycleScope.launch {
                            getPatientList(true)
                        }
                    }
                    VisitTypes.ERD_VISITS -> {
                        erdJob = lifecycleScope.launch {
                            getPatientList(true)
                        }
                    }
                    VisitTypes.OPD_VISITS -> {
                        opdJob = lifecycleScope.launch {
                            getPatientList(true)
                        }
                    }
                    VisitTypes.ADMISSION -> {
                        addmissionJob = lifecycleScope.launch {
                            getPatientList(true)
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 0)
    }

    /**
     * Registers a new observer on fresh LiveData each call and returns at once; results arrive in
     * the observer, tied to viewLifecycleOwner. A first-page call raises listRequestId and calls
     * adapter.setLoaded. A load-more keeps the current ID, so its result is dropped if a
     * first-page request starts after it. When offline, nothing is requested and the UI is left
     * unchanged.
     */
    suspend fun getPatientList(isLoadMore: Boolean) {
        LoggerHelper.error("visit type: ${selectedVisitType.value}   >>> is Load more : $isLoadMore")
        if (!isLoadMore) {
            listRequestId++
            adapter.setLoaded()
        }
        val requestId = listRequestId
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getPatientsList(
                doctorInfo,
                selectedVisitType.value,
                selectedUnitType.value,
                fromDate,
                toDate,
                currentPage,
                pageSize
            ).observe(viewLifecycleOwner) {
                // Drops every status of an outdated request, including LOADING, so it cannot clear
                // or overwrite the list of a newer one.
                if (requestId != listRequestId) return@observe
                when (it.status) {
                    Status.LOADING -> {
                        // Only a first-page load blanks the list and shows the loading state; a
                        // load-more keeps the current rows and its placeholder.
                        if (!isLoadMore) {
                            data.clear()
                            viewModel.setUiState(UIState.LOADING)
                            binding.lytContent.visibility = View.INVISIBLE
                        }
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE

                        // Marks each row as real, so the adapter can tell it from the placeholder.
                        it.data?.data?.forEach { item -> item.isItem = true }

                        // The layout animation runs only for page 1, not for appended pages.
                        if (currentPage == 1) {
                            RecyclerViewAnimationHelper.runLayoutAnimation(binding.rvPatients)
                        }
                        // For a non-empty page, a load-more removes the placeholder and notifies
                        // its index, which is the new size; a first page clears data instead. Both
                        // then append the page.
                        if (!it.data?.data.isNullOrEmpty()) {
                            if (isLoadMore) {
                                if (data.isNotEmpty()) {
                                    data.removeAt(data.size - 1)
                                }
                                adapter.notifyItemRemoved(data.size)
                                adapter.setLoaded()

                            } else {
                                data.clear()
                            }
                            data.addAll(it.data?.data!!)
                            adapter.notifyDataSetChanged()
                        } else {
                            adapter.setLoaded()
                            if (isLoadMore) {
                                if (data.isNotEmpty()) {
                                    data.removeAt(data.size - 1)
                                }
                                adapter.notifyItemRemoved(data.size)
                                adapter.setLoaded()
                            } else {
                                viewModel.setUiState(UIState.EMPTY_LIST)
                                viewModel.emptyErrorHint.value =
                                    EmptyListModel(getString(R.string.empty_data_list))
                            }
                        }
                    }

                    Status.FAILURE -> {
                        // FAILURE and ERROR are handled the same way. A load-more first drops its
                        // placeholder, then the content stays visible under the server-error state
                        // with the response message as its hint.
                        if (isLoadMore) dropLoadMorePlaceholder()
                        binding.lytContent.visibility = View.VISIBLE

                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }

                    Status.ERROR -> {
                        if (isLoadMore) dropLoadMorePlaceholder()
                        binding.lytContent.visibility = View.VISIBLE

                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }

                    else -> {}
                }
            }
        }
    }

    fun resetPageNo() {
        currentPage = 1
    }

    /**
     * Removes the trailing placeholder row, then notifies the removal at data.size, which after
     * the removal is the index the placeholder had; 11 rows become 10 and index 10 is notified.
     * setLoaded is called on the adapter after the removal.
     */
    private fun dropLoadMorePlaceholder() {
        if (data.isNotEmpty()) {
            data.removeAt(data.size - 1)
        }
        adapter.notifyItemRemoved(data.size)
        adapter.setLoaded()
    }

    /**
     * Looks up one patient by typed ID or scanned barcode and shares uiState with the list, so
     * loading hides the list content. The first returned patient opens the details screen, an
     * empty result shows not_found, and being offline shows a message without a request.
     */
    fun getPatientInfo(code: String) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getPatientInfo(
                doctorInfo,
                code
            ).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                        binding.lytContent.visibility = View.INVISIBLE
                    }

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        binding.lytContent.visibility = View.VISIBLE

                        if (it.data?.data?.isNotEmpty() == true) {
                            it.data?.data?.get(0)?.let { patient ->
                                navigateToPatientDashboardFragment(patient)
                            }
                        } else {
                            binding.lytContent.visibility = View.VISIBLE
                            MessageHelper.showErrorMessage(
                                requireContext(),
                                getString(R.string.not_found)
                            )
                        }
                    }

                    // Only the state changes here; serverErrorHint is not updated, so it keeps its
                    // previous value.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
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

    /**
     * Hides the keyboard first. The patient is passed as a Serializable under KEY_DR_PATIENT to
     * DoctorDetailsActivity.
     */
    fun navigateToPatientDashboardFragment(patient: DrdPatient) {
        KeyboardUtils.hideSoftKeyBoard(
            requireContext(),
            binding.root
        )
        val args = Bundle()
        args.putSerializable("KEY_DR_PATIENT", patient)
        ActivityHelper.goToActivity(
            requireContext(),
            DoctorDetailsActivity::class.java,
            false,
            args
        )
    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    override fun onSuccess(message: String) {

    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onServerErrorRetryClicked() {

    }

}
