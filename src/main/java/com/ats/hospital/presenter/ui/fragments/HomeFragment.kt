/*
 * Home screen that shows a two-column grid of the patient's active services and opens the matching
 * screen when a tile is tapped. onCreateView binds the layout and hands the view model's uiState
 * to the loading, server-error and no-internet views. onViewCreated builds the grid and its
 * adapter over servicesData, and each onResume refreshes the header and refills that list through
 * initUI and populateServices. Because populateServices uses servicesAdapter, the grid setup in
 * onViewCreated must run before the first resume. Appointment cancellation goes to a bottom sheet
 * whose callback removes the row from the appointment adapter.
 */
package com.ats.hospital.presenter.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentHomeBinding
import com.ats.hospital.domain.model.bookApointment.MyAppointmentItem
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.presenter.models.AppointmentType
import com.ats.hospital.presenter.models.MyAppointmentsType
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.AppointmentListActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.adapters.AppointmentHorizontalAdapter
import com.ats.hospital.presenter.ui.adapters.GridSpacingItemDecoration
import com.ats.hospital.presenter.ui.adapters.ServicesAdapter
import com.ats.hospital.presenter.ui.bottomsheets.CancelAppointmentBottomSheet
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

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment(), ServicesAdapter.AdapterActionListener, EmptyLayoutCallbacks, ValidationCallbacks, AppointmentHorizontalAdapter.AdapterActionListener {
    lateinit var binding: FragmentHomeBinding
    /**
     * Handed to ServicesAdapter in initServices, then cleared and refilled in place by
     * populateServices before the adapter is notified.
     */
    private var servicesData = ArrayList<ActiveServicesItem>()
    private var apptData = ArrayList<MyAppointmentItem>()
    lateinit var servicesAdapter: ServicesAdapter
    lateinit var appointmentAdapter: AppointmentHorizontalAdapter
    lateinit var selectedAppointmentType: MyAppointmentsType

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory

    /**
     * Created lazily on first access through the assisted factory, with this fragment passed as
     * both extra arguments to provideFactory.
     */
    val viewModel: MainActivityVM by viewModels {
        return@viewModels MainActivityVM.provideFactory(viewModelAssistedFactory, this, this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Ties the LiveData bindings to the view's lifecycle, so they stop when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The loading, server-error and no-internet layouts all receive the same uiState, so each
        // one switches on its own state from a single source.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        // Registers this fragment for the empty-layout retry callbacks, whose handlers below take
        // no action.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerHelper.error("Selected Language::: " + if (LanguageUtils.isEng()) "English" else "Arabic")
        // Creates servicesAdapter here, before onResume reaches populateServices, which would
        // throw on an uninitialized adapter otherwise.
        initServices()


    }


    /**
     * Shows the English or the alternate patient name of the selected account; when no account is
     * selected, the null text leaves the label empty. Then it asks MainActivity for the unread
     * notification count and rebuilds the service grid. The cast throws if the host is not
     * MainActivity.
     */
    private fun initUI() {
        binding.tvPatientName.text =
            if (LanguageUtils.isEng()) DataHelper.getSelectedPatientAccount()?.patientName else DataHelper.getSelectedPatientAccount()?.patientNameS

        (activity as MainActivity).getUnreadNotificationCount()
        populateServices()


    }

    private fun initServices() {
        val spacing =
            resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_left_right)
        // Two columns; nested scrolling is off so the grid moves with its scrolling parent rather
        // than scrolling on its own.
        binding.recServices.layoutManager = GridLayoutManager(context, 2)
        binding.recServices.isNestedScrollingEnabled = false
        // Uses the same spacing on left and right and a separate bottom spacing; adding another
        // decoration to this RecyclerView would stack the spacing, so this runs once per view.
        binding.recServices.addItemDecoration(
            GridSpacingItemDecoration(
                spacing,
                spacing,
                resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_bottom)
            )
        )

        // The list is still empty here; populateServices fills it on resume.
        servicesAdapter = ServicesAdapter(requireContext(), servicesData)
        binding.recServices.adapter = servicesAdapter
        servicesAdapter.notifyDataSetChanged()
        servicesAdapter.setAdapterActions(this@HomeFragment)

    }

    /**
     * Runs on every resume, so the list is cleared first to avoid duplicate tiles. Needs a
     * KEY_ACTIVE_SERVICES list in the arguments; without it the call or the cast throws. Keeps, in
     * incoming order, only items with STATUS 1 in the visits, labs, medications, radiology,
     * vaccination, approval, medical reports or appointments categories.
     */
    fun populateServices() {
        servicesData.clear()
        val allCategories: ArrayList<ActiveServicesItem> =
            requireArguments().getSerializable("KEY_ACTIVE_SERVICES") as ArrayList<ActiveServicesItem>
        // Each item is checked against every listed category, so an item with an unlisted code or
        // a STATUS other than 1 is dropped. For example, [LABS status 1, LABS status 0, RADIOLOGY
        // status 1] yields [LABS, RADIOLOGY].
        for (item: ActiveServicesItem in allCategories) {
            if (item.CATEGORYCODE == ServiceCategories.VISITS.value && item.STATUS == 1) servicesData.add(
                item
            )
            if (item.CATEGORYCODE == ServiceCategories.LABS.value && item.STATUS == 1) servicesData.add(
                item
            )
            if (item.CATEGORYCODE == ServiceCategories.MEDICATIONS.value && item.STATUS == 1) servicesData.add(
                item
            )
            if (item.CATEGORYCODE == ServiceCategories.RADIOLOGY.value && item.STATUS == 1) servicesData.add(
                item
            )
            if (item.CATEGORYCODE == ServiceCategories.VACCINATION.value && item.STATUS == 1) servicesData.add(
                item
            )

            if (item.CATEGORYCODE == ServiceCategories.APPROVAL.value && item.STATUS == 1) servicesData.add(
                item
            )
            if (item.CATEGORYCODE == ServiceCategories.MEDICAL_REPORTS.value && item.STATUS == 1) servicesData.add(
                item
            )
            if (item.CATEGORYCODE == ServiceCategories.APPOINTMENTS.value && item.STATUS == 1) servicesData.add(
                item
            )
        }
        // Schedules the scale animation before the adapter refresh, so the tiles animate in on the
        // next layout pass.
        runLayoutAnimation()
        servicesAdapter.notifyDataSetChanged()
    }

    override fun onSuccess(message: String) {
    }

    override fun onFailure(message: String, resourceId: Int) {
    }

    override fun onNoInternetRetryClicked() {
    }

    override fun onServerErrorRetryClicked() {
    }

    /**
     * Maps the tapped tile's category code to a screen. Every category except appointments opens
     * SharedActivity with its enum under KEY_SELECTED_CATEGORY, which that screen uses to pick its
     * content. A code that matches no branch does nothing.
     */
    override fun onItemClicked(view: View, position: Int, item: ActiveServicesItem) {
        when (item.CATEGORYCODE) {
            ServiceCategories.APPROVAL.value -> {
                val bundle = Bundle()
                bundle.putSerializable("KEY_SELECTED_CATEGORY", ServiceCategories.APPROVAL)

                ActivityHelper.goToActivity(
                    requireActivity(),
                    SharedActivity::class.java,
                    false,
                    bundle
                )
            }
            ServiceCategories.VISITS.value -> {
                val bundle = Bundle()
                bundle.putSerializable("KEY_SELECTED_CATEGORY", ServiceCategories.VISITS)

                ActivityHelper.goToActivity(
                    requireActivity(),
                    SharedActivity::class.java,
                    false,
                    bundle
                )
            }
            ServiceCategories.LABS.value -> {
                val bundle = Bundle()
                bundle.putSerializable("KEY_SELECTED_CATEGORY", ServiceCategories.LABS)

                ActivityHelper.goToActivity(
                    requireActivity(),
                    SharedActivity::class.java,
                    false,
                    bundle
                )

            }
            ServiceCategories.RADIOLOGY.value -> {
                val bundle = Bundle()
                bundle.putSerializable("KEY_SELECTED_CATEGORY", ServiceCategories.RADIOLOGY)

                ActivityHelper.goToActivity(
                    requireActivity(),
                    SharedActivity::class.java,
                    false,
                    bundle
                )
            }
            ServiceCategories.MEDICATIONS.value -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.MEDICATIONS
                )

                ActivityHelper.goToActivity(
                    requireActivity(),
                    SharedActivity::class.java,
                    false,
                    bundle
                )
            }
            ServiceCategories.VACCINATION.value -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.VACCINATION
                )
                ActivityHelper.goToActivity(
                    requireActivity(),
                    SharedActivity::class.java,
                    false,
                    bundle
                )
            }
            // Sends two keys instead of KEY_SELECTED_CATEGORY, so the list screen opens on
            // upcoming regular appointments.
            ServiceCategories.APPOINTMENTS.value -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_APPT_TYPE",
                    AppointmentType.REGULAR_APPOINTMENT
                )

                bundle.putSerializable(
                    "KEY_REGULAR_APPT_TYPE",
                    MyAppointmentsType.UPCOMING_APPOINTMENT
                )
                ActivityHelper.goToActivity(
                    requireActivity(),
                    AppointmentListActivity::class.java,
                    false,
                    bundle
                )

            }

            ServiceCategories.MEDICAL_REPORTS.value -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.MEDICAL_REPORTS
                )
                ActivityHelper.goToActivity(
                    requireActivity(),
                    SharedActivity::class.java,
                    false,
                    bundle
                )
            }


        }
    }


    /**
     * Loads the scale layout animation onto the grid, rebinds the adapter so every visible tile is
     * laid out again, and schedules the animation for that layout. It returns the same
     * RecyclerView, which populateServices does not use.
     */
    private fun runLayoutAnimation(): GridRecyclerView {
        binding.recServices.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            binding.recServices.context,
            R.anim.grid_layout_animation_scale
        )
        binding.recServices.adapter?.notifyDataSetChanged()
        binding.recServices.scheduleLayoutAnimation()
        return binding.recServices
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Runs each time the home screen returns to the foreground. It clears the host's title and
     * hides its back button, and both casts throw if the host is not MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setTitle("")
        (activity as MainActivity).showBackButton(false)
        // Runs on every resume, so the name and service tiles follow whichever patient account is
        // selected at that moment.
        initUI()

    }

    /**
     * Passes the appointment and its adapter position to the cancel sheet. The sheet is shown in
     * childFragmentManager, so it belongs to this fragment.
     */
    override fun onCancelAppointmentClicked(view: View, position: Int, item: MyAppointmentItem) {
        val bundle = Bundle()
        bundle.putSerializable("KEY_MY_APPOINTMENT_ITEM", item)
        bundle.putInt("POSITION", position)

        CancelAppointmentBottomSheet.newInstance(bundle).apply {
            this.show(
                childFragmentManager,
                this.tag
            )
            // The listener is attached right after show(); since show() commits asynchronously, it
            // is in place before the user can act on the sheet.
            this.setDialogAction(object : CancelAppointmentBottomSheet.IDialogActions {
                override fun onAppointmentDeleted(position: Int) {
                    // Uses the position sent back by the sheet, which is the one bundled under
                    // POSITION above.
                    appointmentAdapter.removeAppointment(position)
                    apptData.isEmpty()
                }

            })

        }

    }
}
