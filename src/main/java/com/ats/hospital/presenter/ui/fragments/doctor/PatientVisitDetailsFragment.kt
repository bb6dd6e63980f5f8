/*
 * Shows the services of one past visit as a row of category tabs above a list of items for the
 * selected tab. onCreate reads the visit and, when isComesFromDoctor is set, the patient from the
 * arguments. onCreateView binds the state layouts and builds the tabs from the visit's
 * per-category counts, and onViewCreated fills the header. Picking a tab clears the item list and
 * asks DashboardVM for that category, and the result's status drives the loading, error and
 * content layouts. The tab list, the selected index and the item list are shared by the adapters,
 * the click handler and the result observer.
 */
package com.ats.hospital.presenter.ui.fragments.doctor

import com.ats.hospital.presenter.ui.fragments.BaseFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentPatientVisitDetailsBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientServices.TimelineItem
import com.ats.hospital.domain.model.pdf.GeneratePDFRequest
import com.ats.hospital.presenter.models.MedicalType
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.PdfActivity
import com.ats.hospital.presenter.ui.adapters.MedicalProceduresAdapter
import com.ats.hospital.presenter.ui.adapters.MedicalTypesAdapter
import com.ats.hospital.presenter.viewmodels.DashboardVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.GeneralUtils
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Acts as the click listener for both adapters and as the empty-layout and validation callbacks,
 * so one instance receives tab clicks, PDF clicks and retry events.
 */
@AndroidEntryPoint(BaseFragment::class)
class PatientVisitDetailsFragment : Hilt_PatientVisitDetailsFragment(), MedicalTypesAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks, MedicalProceduresAdapter.AdapterActionListener {

    /**
     * Scoped to this fragment's own viewModelStore, so the view model outlives view recreation but
     * is not shared with the activity; the injected factory is read only when the lazy is first
     * used in onCreateView.
     */
    val viewModel by createViewModelLazy(
        DashboardVM::class, { viewModelStore },
        factoryProducer = {
            DashboardVM.provideFactory(viewModelAssistedFactory, this, this)
        }
    )

    @Inject
    lateinit var viewModelAssistedFactory: DashboardVM.Factory
    /**
     * Holds the tabs in a fixed category order, keeping only categories whose count is above zero.
     */
    private var types: ArrayList<MedicalType> = arrayListOf()
    lateinit var binding: FragmentPatientVisitDetailsBinding
    /**
     * Index into types of the selected tab; it starts at 0, the first available category, and is
     * kept when the view is rebuilt.
     */
    var clickedMedicalTypeIndex = 0
    /**
     * The list handed to MedicalProceduresAdapter; it is changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private var data = arrayListOf<TimelineItem>()
    lateinit var typesAdapter: MedicalTypesAdapter
    lateinit var adapter: MedicalProceduresAdapter
    lateinit var patientInfo: DrdPatient
    lateinit var timelineItem: TimelineItem
    /**
     * Set only by a tab click, so onResume can tell whether the user has picked a tab yet.
     */
    lateinit var proType: MedicalType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isComesFromDoctor) {
            // Only the doctor flow supplies a patient; otherwise patientInfo stays uninitialized
            // and getVisitDetails takes the patient from the selected account.
            patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient
        }
        timelineItem = requireArguments().getSerializable("KEY_TIMELINE_ITEM") as TimelineItem
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_patient_visit_details, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading, server-error, no-internet and empty layouts all watch the same uiState, so
        // one setUiState call in the observer switches between them.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)
        viewModel.emptyLayoutCallbacks = this

        initUI()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Visit Date
        binding.tvDate.text = DateUtils.changeDateFormatWithLocale(
            timelineItem.SERVICEDATE,
            "dd-MM-yyyy HH:mm", "EEEE d MMM yyyy"
        )

        //Header Info
        binding.lytHeader.tvDrName.text = timelineItem.DOCTORNAME?.trim()
        // Unlike DOCTORNAME, SECTIONNAME is trimmed without a null check.
        binding.lytHeader.tvClinicName.text = timelineItem.SECTIONNAME.trim()
        binding.lytHeader.tvSpeciality.text = timelineItem.specialityName
        // Reformats a 24-hour time into a 12-hour one, e.g. "14:30" becomes "02:30 PM".
        binding.lytHeader.tvTime.text = DateUtils.changeDateFormatWithLocale(
            timelineItem.SERVICETIME,
            "HH:mm", "hh:mm a"
        )
        // INVISIBLE hides these header parts but keeps their space in the layout.
        binding.lytHeader.lyt.visibility = View.INVISIBLE
        binding.lytHeader.ivEvaluate.visibility = View.INVISIBLE

        //Header image
        binding.lytHeader.ivIcon.setImageURI(
            Uri.parse(
                GeneralUtils.getDoctorImage(
                    timelineItem.DOCTORCODE,
                    timelineItem.doctorImage
                )
            )
        )
        // Shown if the image URI fails to load; a gender value of "1" picks the male drawable, and
        // any other value, null included, picks the female one.
        binding.lytHeader.ivIcon.hierarchy.setFailureImage(
            requireContext().getDrawable(
                if (timelineItem.DOCTORGENDER == "1")
                    R.drawable.ic_doctor_male else R.drawable.ic_doctor_female
            )
        )

    }

    override fun onResume() {
        super.onResume()
        // Replays the last tab click with a throwaway View to fetch that category's items again;
        // before any click, nothing is fetched here.
        if (::proType.isInitialized)
            onItemClicked(View(requireContext()), clickedMedicalTypeIndex, proType)
    }


    private fun initUI() {
        // Both lists are cleared first because onCreateView runs again when the view is rebuilt,
        // and populateTypesList only appends.
        data.clear()
        types.clear()

        initMedicalTypes()
        initMedicalProcedures()
    }

    fun initMedicalTypes() {
        populateTypesList()

        binding.rvMedTypes.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        typesAdapter = MedicalTypesAdapter(requireContext(), types)
        binding.rvMedTypes.adapter = typesAdapter

        typesAdapter.setAdapterActions(this)

        // With no categories there is nothing to request, so the content area is hidden instead.
        if (types.isNotEmpty()) {
            typesAdapter.selectItem(clickedMedicalTypeIndex)
            val type = types[clickedMedicalTypeIndex].serviceCategory
            getVisitDetails(type.value)
        } else binding.lyt.visibility = View.INVISIBLE
    }

    fun initMedicalProcedures() {
        binding.rvMedProcedures.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        // Created after initMedicalTypes, so the adapter field is set before any result arrives or
        // a tab click calls notifyDataSetChanged.
        adapter = MedicalProceduresAdapter(requireContext(), data)
        binding.rvMedProcedures.adapter = adapter

        adapter.setAdapterActions(this)

        if (types.isNotEmpty()) {
            val type = types[clickedMedicalTypeIndex].serviceCategory
            getVisitDetails(type.value)
        } else binding.lyt.visibility = View.INVISIBLE
    }

    /**
     * Appends in a fixed order, so tab positions follow it; e.g. counts labs 2, medicines 0 and
     * radiology 1, with the rest 0, give [LABS, RADIOLOGY], and index 1 means radiology.
     */
    fun populateTypesList() {
        // Laboratory
        if (timelineItem.LABORATORYCOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_labs),
                    ServiceCategories.LABS
                )
            )

        // Medications
        if (timelineItem.MEDICINECOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_medications),
                    ServiceCategories.MEDICATIONS
                )
            )

        // Radiology
        if (timelineItem.RADIOLOGYCOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_radiology),
                    ServiceCategories.RADIOLOGY
                )
            )

        // Physiotherapy
        if (timelineItem.PHYSIOTHERAPYCOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_physio),
                    ServiceCategories.PHYSIOTHERAPY
                )
            )

        // Package Deal
        if (timelineItem.PACKAGEDEALCOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_pkg),
                    ServiceCategories.PACKAGE_DEAL
                )
            )

        // Procedures
        if (timelineItem.PROCEDURESCOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_procedures),
                    ServiceCategories.PROCEDURES
                )
            )

        // Endoscopy
        if (timelineItem.ENDOSCOPYCOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_endoscopy),
                    ServiceCategories.ENDOSCOPY
                )
            )

        // Operation
        if (timelineItem.OPERATIONSCOUNT.toInt() > 0)
            types.add(
                MedicalType(
                    getString(R.string.service_cate_surgery),
                    ServiceCategories.OPERATIONS
                )
            )
    }

    /**
     * Clears the old category's rows at once, so a response with no items leaves an empty list
     * rather than the previous tab's rows.
     */
    override fun onItemClicked(view: View, position: Int, item: MedicalType) {
        clickedMedicalTypeIndex = position
        proType = item
        data.clear()
        adapter.notifyDataSetChanged()
        typesAdapter.selectItem(position)
        val type = item.serviceCategory
        getVisitDetails(type.value)
    }

    fun getVisitDetails(category: Int) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Prefers the patient passed in by the doctor flow; otherwise it uses the selected
            // account's patientId.
            val refId = if (::patientInfo.isInitialized)
                patientInfo.patientId.toLong()
            else
                DataHelper.getSelectedPatientAccount()?.patientId!!
            // Each call adds a new observer tied to the view lifecycle, so results for tabs picked
            // earlier keep arriving, which is why the category check below is needed.
            viewModel.getVisitDetails(timelineItem, category, refId)
                .observe(viewLifecycleOwner) { res ->
                    // Results for a category other than the selected tab are ignored.
                    if (types.getOrNull(clickedMedicalTypeIndex)?.serviceCategory?.value != category)
                        return@observe
                    when (res?.status) {
                        Status.SUCCESS -> {
                            viewModel.setUiState(UIState.SUCCESS)
                            binding.lytContent.visibility = View.VISIBLE
                            // A null or empty result leaves data unchanged; after a tab click,
                            // that means the list that onItemClicked emptied.
                            val items = res.data as? ArrayList<*>
                            if (!items.isNullOrEmpty()) {
                                data.clear()
                                data.addAll(items as ArrayList<TimelineItem>)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        Status.LOADING -> {
                            viewModel.setUiState(UIState.LOADING)
                            // The content is hidden only while loading; success, failure and error
                            // all show it again.
                            binding.lytContent.visibility = View.INVISIBLE
                        }
                        Status.FAILURE -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                        }
                        Status.ERROR -> {
                            binding.lytContent.visibility = View.VISIBLE
                            viewModel.setUiState(UIState.SERVER_ERROR)
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * Opens PdfActivity, which is told to generate the report from the item's company id, report
     * name and parameters, to name the file after serviceItemNo, and not to share it.
     */
    override fun onPDFClicked(view: View, position: Int, item: TimelineItem) {

        val request = GeneratePDFRequest(
            item.COMPANYID,
            item.REPORTNAME,
            item.REPORTPARAMETERS
        )
        val bundle = Bundle()
        bundle.putString("KEY_FILE_NAME", item.serviceItemNo)
        bundle.putBoolean("KEY_NEED_TO_GENERATE", true)
        bundle.putSerializable("KEY_PDF_REQUEST", request)
        bundle.putBoolean("KEY_DO_SHARE", false)
        ActivityHelper.goToActivity(requireContext(), PdfActivity::class.java, false, bundle)
    }

    /**
     * Retry from the no-internet and server-error layouts does nothing here; the state stays as
     * the last observed result left it.
     */
    override fun onNoInternetRetryClicked() {
    }

    override fun onServerErrorRetryClicked() {
    }

    /**
     * The validation callbacks do nothing in this screen.
     */
    override fun onSuccess(message: String) {
    }

    override fun onFailure(message: String, resourceId: Int) {
    }

}
