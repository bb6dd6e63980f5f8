/*
 * Shows the selected patient's name and icon above a two-column grid of active service tiles, and
 * opens another screen when a tile is tapped. onCreateView inflates the binding and points the
 * loading, server-error and no-internet layouts at the view model's uiState_2. onViewCreated
 * builds the grid and adapter around servicesData. Each onResume runs initUI, which clears and
 * refills that same list from the "KEY_ACTIVE_SERVICES" argument and animates the grid. Because
 * onViewCreated runs before onResume, servicesAdapter already exists when populateServices uses
 * it. onItemClicked turns the tile's CATEGORYCODE into a Bundle and launches SharedActivity or
 * AppointmentListActivity.
 */
package com.ats.hospital.presenter.ui.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentHome2Binding
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.presenter.models.AppointmentType
import com.ats.hospital.presenter.models.MyAppointmentsType
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.AppointmentListActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.GridSpacingItemDecoration
import com.ats.hospital.presenter.ui.adapters.ServicesAdapter
import com.ats.hospital.presenter.ui.custom.GridRecyclerView
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.LoggerHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The annotation names Fragment as the base, and the class extends Hilt_HomeFragment2. Hilt
 * injects viewModelAssistedFactory when the fragment attaches, which is before onCreateView first
 * reads viewModel.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment2 : Hilt_HomeFragment2(), EmptyLayoutCallbacks,
    ValidationCallbacks, ServicesAdapter.AdapterActionListener{

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHome2Binding
    /**
     * Assigned in initServices. populateServices calls it, so that method must not run before
     * initServices.
     */
    lateinit var servicesAdapter: ServicesAdapter

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory

    /**
     * This list is passed to the adapter's constructor. populateServices clears and refills it in
     * place and never reassigns it.
     */
    private var servicesData: ArrayList<ActiveServicesItem> = ArrayList()

    /**
     * The view model is created lazily on first access, which is binding.viewModel in
     * onCreateView. The factory lambda reads viewModelAssistedFactory, so injection must already
     * be done.
     */
    val viewModel by viewModels<MainActivityVM>(
        factoryProducer = { MainActivityVM.provideFactory(viewModelAssistedFactory, this, this) }
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home2, container, false
        )
        // Binds to the view's lifecycle, not the fragment's, so bound data stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading, server-error and no-internet layouts all read the same uiState_2.
        binding.lytLoading.setLoading(viewModel.uiState_2)
        binding.serverError.setUiStateServerError(viewModel.uiState_2)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState_2)
        viewModel.setEmptyLayoutCallbacks(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerHelper.error("Selected Language2::: "+if (LanguageUtils.isEng()) "English" else "Arabic")
        // Sets up the grid only once per created view. onResume fills it with data afterwards.
        initServices()
    }

    private fun initUI(){

        // Picks the English or the other name field by the current language. If no patient account
        // is selected, the text is null.
        binding.tvPatientName.text = if (LanguageUtils.isEng()) DataHelper.getSelectedPatientAccount()?.patientName
            else DataHelper.getSelectedPatientAccount()?.patientNameS

        // A genderId of exactly 1 gives the male icon. Any other value, or no selected account,
        // gives the female icon.
        binding.ivIcon.setImageResource(
            if (DataHelper.getSelectedPatientAccount()?.genderId?.equals(1) == true)
                R.drawable.ic_patient_male
            else
                R.drawable.ic_patient_female)

        // Throws ClassCastException if the host activity is not a MainActivity.
        with(activity as MainActivity){
            val unreadNotificationCount = getUnreadNotificationCount()
        }

        // Runs on every resume, so the grid is rebuilt from the arguments each time the fragment
        // comes back.
        populateServices()
    }

    private fun initServices(){
        // The same dimension is used for both the left and the right spacing.
        val listSpacingRecycler = resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_left_right)

        binding.recServices.layoutManager = GridLayoutManager(context, 2)
        binding.recServices.isNestedScrollingEnabled = false
        // Only runs from onViewCreated, so decorations are added once per view rather than once
        // per resume.
        binding.recServices.addItemDecoration(GridSpacingItemDecoration(listSpacingRecycler, listSpacingRecycler,
            resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_bottom)))

        servicesAdapter = ServicesAdapter(requireContext(), servicesData)
        binding.recServices.adapter = servicesAdapter
        servicesAdapter.notifyDataSetChanged()
        servicesAdapter.setAdapterActions(this)
    }

    fun populateServices(){

        servicesData.clear()
        // Throws if the fragment has no arguments. It also throws if the key is missing, because a
        // null result cannot be cast to a non-null ArrayList.
        val list = requireArguments().getSerializable("KEY_ACTIVE_SERVICES") as ArrayList<ActiveServicesItem>

        // Keeps input order and only keeps items with STATUS 1 in the six listed categories. For
        // example, [VISITS status 1, LABS status 0, RADIOLOGY status 1] gives [VISITS, RADIOLOGY].
        for (service in list){

            if (service.CATEGORYCODE == ServiceCategories.VISITS.value && service.STATUS == 1){
                servicesData.add(service)
            }

            if (service.CATEGORYCODE == ServiceCategories.LABS.value && service.STATUS == 1){
                servicesData.add(service)
            }

            if (service.CATEGORYCODE == ServiceCategories.MEDICATIONS.value && service.STATUS == 1){
                servicesData.add(service)
            }

            if (service.CATEGORYCODE == ServiceCategories.RADIOLOGY.value && service.STATUS == 1){
                servicesData.add(service)
            }

            if (service.CATEGORYCODE == ServiceCategories.VACCINATION.value && service.STATUS == 1){
                servicesData.add(service)
            }

            if (service.CATEGORYCODE == ServiceCategories.APPROVAL.value && service.STATUS == 1){
                servicesData.add(service)
            }
        }

        // Starts the scale animation first, so the refilled items animate in on the next layout.
        runLayoutAnimation()
        servicesAdapter.notifyDataSetChanged()
    }

    override fun onServerErrorRetryClicked() {

    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    /**
     * Only the CATEGORYCODE is used; view and position are ignored. A code that matches no branch
     * does nothing.
     */
    override fun onItemClicked(view: View, position: Int, item: ActiveServicesItem) {
        if (item.CATEGORYCODE == ServiceCategories.APPROVAL.value){
            goToSharedActivity(
                Bundle().apply {
                    putSerializable(
                        "KEY_SELECTED_CATEGORY",
                        ServiceCategories.APPROVAL
                    )
                }
            )
        } else if (item.CATEGORYCODE == ServiceCategories.VISITS.value){
            goToSharedActivity(
                Bundle().apply {
                    putSerializable(
                        "KEY_SELECTED_CATEGORY",
                        ServiceCategories.VISITS
                    )
                }
            )
        } else if (item.CATEGORYCODE == ServiceCategories.LABS.value){
            goToSharedActivity(
                Bundle().apply {
                    putSerializable(
                        "KEY_SELECTED_CATEGORY",
                        ServiceCategories.LABS
                    )
                }
            )
        } else if (item.CATEGORYCODE == ServiceCategories.RADIOLOGY.value){
            goToSharedActivity(
                Bundle().apply {
                    putSerializable(
                        "KEY_SELECTED_CATEGORY",
                        ServiceCategories.RADIOLOGY
                    )
                }
            )
        } else if (item.CATEGORYCODE == ServiceCategories.MEDICATIONS.value){
            goToSharedActivity(
                Bundle().apply {
                    putSerializable(
                        "KEY_SELECTED_CATEGORY",
                        ServiceCategories.MEDICATIONS
                    )
                }
            )
        } else if (item.CATEGORYCODE == ServiceCategories.VACCINATION.value){
            goToSharedActivity(
                Bundle().apply {
                    putSerializable(
                        "KEY_SELECTED_CATEGORY",
                        ServiceCategories.VACCINATION
                    )
                }
            )
        } else if (item.CATEGORYCODE == ServiceCategories.APPOINTMENTS.value){
            // The appointments tile goes to the appointment list, opened on regular upcoming
            // appointments, instead of SharedActivity.
            goToAppointmentListActivity(
                Bundle().apply {
                    putSerializable("KEY_APPT_TYPE", AppointmentType.REGULAR_APPOINTMENT)
                    putSerializable("KEY_REGULAR_APPT_TYPE", MyAppointmentsType.UPCOMING_APPOINTMENT)
                }
            )
        } else if (item.CATEGORYCODE == ServiceCategories.MEDICAL_REPORTS.value){
            goToSharedActivity(
                Bundle().apply {
                    putSerializable(
                        "KEY_SELECTED_CATEGORY",
                        ServiceCategories.MEDICAL_REPORTS
                    )
                }
            )
        }
    }

    private fun goToAppointmentListActivity(bundle: Bundle) {
        ActivityHelper.goToActivity(
            requireActivity(), AppointmentListActivity::class.java,
            false, bundle
        )
    }

    private fun goToSharedActivity(bundle: Bundle) {
        ActivityHelper.goToActivity(
            requireActivity(), SharedActivity::class.java, false,
            bundle
        )
    }

    /**
     * Resets MainActivity's artwork, title and back button each time this screen resumes. This
     * covers the case where another screen changed them.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showArtWork(true)
        (activity as MainActivity).title = ""
        (activity as MainActivity).showBackButton(false)
        // Runs after the activity setup above, so the header and the grid are refreshed on every
        // resume.
        initUI()
    }

    // Scale Animation
    private fun runLayoutAnimation(): GridRecyclerView {
        // Returns the RecyclerView itself through apply. The layout animation is loaded again on
        // every call.
        return binding.recServices.apply {
            layoutAnimation = AnimationUtils
                .loadLayoutAnimation(
                    context,
                    R.anim.grid_layout_animation_scale
                )
            adapter?.notifyDataSetChanged()
            // Marks the animation to run on the next layout pass, which follows the notify calls.
            scheduleLayoutAnimation()
        }
    }

    /**
     * Only forwards to the superclass.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }
}
