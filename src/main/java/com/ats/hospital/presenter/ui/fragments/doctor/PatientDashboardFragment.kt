/*
 * Builds a doctor-side dashboard for one patient from the DrdPatient argument. onCreate swaps the
 * app-wide selected patient account for this patient and onDestroy restores the previous one, so
 * the swap lasts for the fragment's whole life rather than just its view's. After the view is
 * created, getServices asks DoctorUserVM for the patient's services and keeps the record
 * categories whose code comes back with STATUS 1, then adds vital signs. The inner ServicesAdapter
 * draws that shared list as a two-column grid. A tap goes through openService, which either starts
 * SharedActivity or replaces the details frame with a list fragment.
 */
package com.ats.hospital.presenter.ui.fragments.doctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterPatientServicesBinding
import com.ats.hospital.databinding.FragmentPatientDashboardBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.presenter.models.LookupCodes
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.GridSpacingItemDecoration
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.ui.fragments.lab.LabListFragment
import com.ats.hospital.presenter.ui.fragments.radiology.RadiologyListFragment
import com.ats.hospital.presenter.viewmodels.DoctorUserVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.Constants
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The doctor's view of one patient (argument KEY_DR_PATIENT, a DrdPatient), shown by
 * DoctorDetailsActivity: the patient's name, file, sex and age, and a tile per record of the
 * patient's active services (getDPatientServices) the doctor can browse, plus the hospital's vital
 * signs. Visits, labs and radiology open here with the patient in their arguments; procedures and
 * vital signs open in SharedActivity, whose screens read the selected patient account, so the
 * patient is that account while this screen lives (the one before is put back after).
 */
@AndroidEntryPoint(BaseFragment::class)
class PatientDashboardFragment : Hilt_PatientDashboardFragment(), EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentPatientDashboardBinding
    /**
     * This is set in onCreate, before any view exists, and every other method reads it.
     */
    lateinit var patientInfo: DrdPatient

    @Inject
    lateinit var viewModelAssistedFactory: DoctorUserVM.Factory
    /**
     * This is created lazily on first read in onCreateView, after the injected factory has been
     * filled.
     */
    val viewModel: DoctorUserVM by viewModels {
        DoctorUserVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    /** The record screens a doctor opens, in tile order; vital signs have no service code. */
    private val records = listOf(
        ServiceCategories.VISITS, ServiceCategories.LABS, ServiceCategories.RADIOLOGY, ServiceCategories.PROCEDURAL_REPORTS
    )
    /**
     * Filled by getServices and read by position in ServicesAdapter. It is cleared before each
     * refill, so a retry does not repeat tiles.
     */
    private val services = ArrayList<ServiceCategories>()
    /**
     * The account that was selected when this screen opened. It may be null, and it is restored
     * as-is in onDestroy.
     */
    private var accountBefore: PatientRelativeItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPatientDashboardBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Each state layout follows uiState, so setUiState alone decides which one shows.
        binding.lytLoading.loading = viewModel.uiState
        binding.serverError.uiStateServerError = viewModel.uiState
        binding.serverError.error = viewModel.serverErrorHint
        binding.serverError.emptyLayout = viewModel
        binding.noInternet.noInternetConnection = viewModel.uiState
        binding.noInternet.emptyLayout = viewModel
        binding.lytEmpty.uiEmptyList = viewModel.uiState
        binding.lytEmpty.empty = viewModel.emptyErrorHint
        // Lets the view model route the error layouts' retry presses to onNoInternetRetryClicked
        // and onServerErrorRetryClicked.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is required: requireArguments and the cast both throw when it is missing.
        patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient
        // The current account has to be read before the save below overwrites it.
        accountBefore = DataHelper.getSelectedPatientAccount()
        // The id becomes a Long, the English name goes into patientName and the Arabic name into
        // patientNameS.
        DataHelper.saveSelectedPatientAccount(
            PatientRelativeItem(
                companyId = patientInfo.companyId, patientCode = patientInfo.patientCode,
                patientId = patientInfo.patientId.toLong(), patientName = patientInfo.patientNameE,
                patientNameS = patientInfo.patientNameA
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null parts are dropped and an empty sex is skipped. For example, code P12, sex Male and
        // age 40 Y give the file text for P12, then " · Male · 40 Y". Without a code, the numeric
        // patient id is shown instead.
        binding.tvPatientInfo.text = listOfNotNull(
            getString(R.string.fragment_patient_dashboard_file, patientInfo.patientCode ?: patientInfo.patientId.toString()),
            patientInfo.patientSexE.takeIf { it.isNotEmpty() },
            if (LanguageUtils.isEng()) patientInfo.patientAgeE else patientInfo.patientAgeA
        ).joinToString(" · ")

        // The same spacing is used on the left and right, with a separate bottom spacing.
        val spacing = resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_left_right)
        binding.recList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recList.addItemDecoration(
            GridSpacingItemDecoration(
                spacing, spacing, resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_bottom)
            )
        )
        // The grid stays empty until a successful response fills services.
        binding.recList.adapter = ServicesAdapter()
        getServices()
    }

    /**
     * This runs on every resume, so the title and back action are set again when this screen comes
     * back in front of a pushed list fragment.
     */
    override fun onResume() {
        super.onResume()
        (activity as? DoctorDetailsActivity)?.let { host ->
            // English shows the English name, any other language the Arabic one.
            host.setTitle(
                (if (LanguageUtils.isEng()) patientInfo.patientNameE else patientInfo.patientNameA)
                    ?: getString(R.string.fragment_patient_dashboard_title)
            )
            // Back goes through the host activity's normal back handling, which pops a pushed
            // fragment first.
            host.getBackButton().setOnClickListener { host.onBackPressed() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts back whatever was selected before, null included.
        DataHelper.saveSelectedPatientAccount(accountBefore)
    }

    /**
     * Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed.
     */
    private fun getServices() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        viewModel.getPatientServices(patientInfo).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    // For example, rows with the LABS code and STATUS 1, and with the RADIOLOGY
                    // code and STATUS 0, give active = [LABS code].
                    val active = it.data.orEmpty().filter { item -> item.STATUS == 1 }.map { item -> item.CATEGORYCODE }
                    services.clear()
                    // The tile order comes from records, not from the server's order.
                    services.addAll(records.filter { category -> category.value in active })
                    // Vital signs are always added, so the grid has at least one tile even when no
                    // record is active.
                    services.add(ServiceCategories.VITAL_SIGN)
                    binding.recList.adapter?.notifyDataSetChanged()
                }
                Status.FAILURE, Status.ERROR -> {
                    viewModel.setUiState(UIState.SERVER_ERROR)
                    // When there is no server message, the generic server-error text is used.
                    viewModel.serverErrorHint.value = ServerErrorModel(it.message ?: getString(R.string.server_error))
                }
                else -> {}
            }
        }
    }

    private fun openService(category: ServiceCategories) {
        // These two open in SharedActivity with the category and the hospital vital-sign type.
        // Both extras are put for either category.
        if (category == ServiceCategories.PROCEDURAL_REPORTS || category == ServiceCategories.VITAL_SIGN) {
            val bundle = Bundle()
            bundle.putSerializable("KEY_SELECTED_CATEGORY", category)
            bundle.putInt(Constants.KEY_VITAL_SIGN_TYPE, LookupCodes.VITAL_SIGN_BY_HOSPITAL.value)
            ActivityHelper.goToActivity(requireActivity(), SharedActivity::class.java, false, bundle)
            return
        }
        // VISITS, and any category not named here, opens PatientVisitsFragment.
        val fragment: Fragment = when (category) {
            ServiceCategories.LABS -> LabListFragment()
            ServiceCategories.RADIOLOGY -> RadiologyListFragment()
            else -> PatientVisitsFragment()
        }
        // Each screen gets its own copy of the arguments, as they write into them.
        fragment.arguments = Bundle(requireArguments())
        // The new screen is shown in the activity's details frame through this fragment's parent
        // manager.
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.details_frame_layout, fragment, true
        )
    }

    /**
     * VISITS and any unlisted category fall back to the visits title.
     */
    private fun serviceName(category: ServiceCategories): Int = when (category) {
        ServiceCategories.LABS -> R.string.service_cate_labs
        ServiceCategories.RADIOLOGY -> R.string.service_cate_radiology
        ServiceCategories.PROCEDURAL_REPORTS -> R.string.service_cate_procedural_reports
        ServiceCategories.VITAL_SIGN -> R.string.hospital_vital_signs
        else -> R.string.patient_visits
    }

    /**
     * As with the titles, VISITS and any unlisted category use the visits timeline icon.
     */
    private fun serviceIcon(category: ServiceCategories): Int = when (category) {
        ServiceCategories.LABS -> R.drawable.ic_md_lab
        ServiceCategories.RADIOLOGY -> R.drawable.ic_md_radiology
        ServiceCategories.PROCEDURAL_REPORTS -> R.drawable.ic_md_procedures
        ServiceCategories.VITAL_SIGN -> R.drawable.ic_vital_pulse
        else -> R.drawable.ic_timeline_visits
    }

    /**
     * A retry repeats the network check and the request.
     */
    override fun onNoInternetRetryClicked() = getServices()

    override fun onServerErrorRetryClicked() = getServices()

    /**
     * The validation callbacks are not used here.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}

    /**
     * An inner class, so it reads the fragment's services list and calls openService directly.
     */
    private inner class ServicesAdapter : RecyclerView.Adapter<ServicesAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
            AdapterPatientServicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val category = services[position]
            holder.binding.tvName.setText(serviceName(category))
            holder.binding.ivIcon.setImageResource(serviceIcon(category))
        }

        override fun getItemCount(): Int = services.size

        inner class ItemViewHolder(val binding: AdapterPatientServicesBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // The position is read at click time, so the tile opened is the one the row shows
                // after a refresh.
                binding.cardView.setOnClickListener { openService(services[adapterPosition]) }
            }
        }
    }
}
