/*
 * Builds the patient's or guest's home once a first request succeeds, and rebuilds it whenever the
 * selected account changes. On create, a patient with a selected account goes through
 * getActiveServices and everyone else through generateTokenForGuest; both paths drive
 * viewModel.uiState, which the loading, server-error and no-internet layouts follow, and both end
 * in initUI. activeServices is the state the screen shares: it decides which side menu entries
 * exist, is handed to the home tab, and is stored in DataHelper. Retry taps on the error layouts
 * come back through the callbacks at the end and repeat the load that fits the current user type.
 */
package com.ats.hospital.presenter.ui.activities

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityMainBinding
import com.ats.hospital.domain.model.notifications.UnreadNotiCountResponse
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.models.LookupCodes
import com.ats.hospital.presenter.models.BookingModes
import com.ats.hospital.presenter.models.SideMenu
import com.ats.hospital.presenter.models.SideMenuItem
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.adapters.DrawerAccountAdapter
import com.ats.hospital.presenter.ui.adapters.DrawerAdapter
import com.ats.hospital.presenter.ui.fragments.HomeFragment
import com.ats.hospital.presenter.ui.fragments.NotificationFragment
import com.ats.hospital.presenter.ui.fragments.ProfileFragment
import com.ats.hospital.presenter.ui.fragments.TimelineFragment
import com.ats.hospital.presenter.ui.fragments.teleAppt.TeleApptHome
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.Constants
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.StatusBarUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * The patient's (and the guest's) home: a drawer with the related accounts and the side menu, and
 * a bottom navigation over home, notifications, profile and timeline, hosted in `frame_layout`.
 * Patients load their active services first, guests get a token first; both end in initUI.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    DrawerAdapter.AdapterActionListener, DrawerAccountAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * The same list object backs relatedAccountsAdapter, so it is cleared and refilled from
     * DataHelper rather than replaced.
     */
    private val accounts = ArrayList<PatientRelativeItem>()
    /**
     * Empty until the first successful load and replaced on each later one; initUI must run after
     * it is set, because the side menu and the home tab read it.
     */
    var activeServices = ArrayList<ActiveServicesItem>()
    lateinit var binding: ActivityMainBinding
    /**
     * Created anew by each initSideMenu call.
     */
    lateinit var drawerAdapter: DrawerAdapter
    /**
     * Created only by initRelatedAccounts, which runs for patients only; onRelatedAccountClicked
     * depends on it having run.
     */
    lateinit var relatedAccountsAdapter: DrawerAccountAdapter

    /**
     * Hilt fills this in before the activity's own onCreate code runs, which is why viewModel is
     * first read only after super.onCreate.
     */
    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory

    /**
     * Built lazily on first read, which happens when onCreate binds it to the layout.
     */
    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(viewModelAssistedFactory, this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Without a lifecycle owner the LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // All three state layouts watch the same uiState, so each setUiState call shows the
        // matching one and hides the others.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.serverError.setEmptyLayout(viewModel)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.noInternet.setEmptyLayout(viewModel)
        // Retry taps on the error layouts come back to onServerErrorRetryClicked and
        // onNoInternetRetryClicked below.
        viewModel.emptyLayoutCallbacks = this
        StatusBarUtil.setColorForDrawerLayout(this, binding.drawerLayout, getColor(R.color.transparent))
        binding.appBarMain.ivMenu.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        // Back goes through the normal back handling, so a fragment pushed onto the back stack,
        // such as TeleApptHome, is popped first.
        binding.appBarMain.ivBack.setOnClickListener { onBackPressed() }

        // Every type other than PATIENT, including DOCTOR and NONE, takes the guest path.
        if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
            // Stored data that cannot be read sends the user to LogoutActivity in a fresh task.
            try {
                // With no selected account nothing is requested, and initUI is not called from
                // here.
                if (DataHelper.getSelectedPatientAccount() != null) getActiveServices()
            } catch (e: Exception) {
                DataHelper.clearData()
                // App.appContext is not an activity, so NEW_TASK is needed to start one from it;
                // CLEAR_TASK also removes this activity from the stack.
                val intent = Intent(App.appContext, LogoutActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                App.appContext.startActivity(intent)
            }
        } else {
            generateTokenForGuest()
        }
    }

    /** Guests need a token before the UI is built. */
    fun generateTokenForGuest() {
        // Without a network only the no-internet layout shows; its retry calls this method again.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        viewModel.generateTokenForGuestUser().observe(this) {
            when (it.status) {
                // Each response status maps to one UI state; only SUCCESS goes on to build the UI.
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    initUI()
                }
                Status.ERROR, Status.FAILURE -> showServerError(it.message)
                else -> {}
            }
        }
    }

    /** Loads the selected account's active services, then builds the UI for them. */
    internal fun getActiveServices() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewModel.setUiState(UIState.NETWORK_ERROR)
            return
        }
        // The toolbar, tabs and drawer stay hidden while loading, so the previous account's menu
        // and tab are not visible during a switch.
        showContent(false)
        viewModel.getActiveServices().observe(this) {
            when (it.status) {
                Status.LOADING -> viewModel.setUiState(UIState.LOADING)
                Status.SUCCESS -> {
                    viewModel.setUiState(UIState.SUCCESS)
                    @Suppress("UNCHECKED_CAST")
                    activeServices = (it.data as? ArrayList<ActiveServicesItem>) ?: ArrayList()
                    DataHelper.saveActiveServices(activeServices)
                    showContent(true)
                    // Only this patient path fetches the unread badge; guests never request it.
                    getUnreadNotificationCount()
                    // initUI runs after every successful load, so an account switch rebuilds the
                    // tabs and the menus too.
                    initUI()
                }
                Status.ERROR, Status.FAILURE -> showServerError(it.message)
                else -> {}
            }
        }
    }

    private fun showServerError(message: String?) {
        viewModel.setUiState(UIState.SERVER_ERROR)
        // A null message falls back to the generic server error text.
        viewModel.serverErrorHint.value = ServerErrorModel(message ?: getString(R.string.server_error))
    }

    private fun showContent(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        // The drawer's nav view is removed from layout, while the app bar parts below stay
        // INVISIBLE and keep their space, so nothing shifts when they reappear.
        binding.navView.visibility = if (show) View.VISIBLE else View.GONE
        binding.appBarMain.toolbar.visibility = visibility
        binding.appBarMain.lytCoord.visibility = visibility
        binding.appBarMain.frameLayout.visibility = visibility
    }

    /** Runs after each successful load: side menu, accounts, and the home tab. */
    fun initUI() {
        binding.appBarMain.bottomNavigation.setOnNavigationItemSelectedListener(this)
        // The listener is attached first, so selecting home here calls onNavigationItemSelected
        // and rebuilds the home tab with the current activeServices.
        binding.appBarMain.bottomNavigation.selectedItemId = R.id.action_home
        if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
            initRelatedAccounts()
            binding.lytNavView.lytRelatedAccounts.setOnClickListener {
                // GONE means collapsed; collapse sets GONE only when its animation ends, so the
                // toggle state flips at that point.
                if (binding.lytNavView.lytHiddenContent.visibility == View.GONE) {
                    expand(binding.lytNavView.lytHiddenContent, binding.lytNavView.ivArrow)
                } else {
                    collapse(binding.lytNavView.lytHiddenContent, binding.lytNavView.ivArrow)
                }
            }
        } else {
            // Guests get neither related accounts nor tabs; onNavigationItemSelected also returns
            // early for them.
            binding.lytNavView.lytRelatedAccounts.visibility = View.GONE
            binding.appBarMain.bottomNavigation.visibility = View.GONE
        }
        initSideMenu()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The tab is marked checked by hand, since the method returns false in every case.
        item.isChecked = true
        if (DataHelper.getCurrentUserType() != UserTypes.PATIENT) return false
        val fragment = when (item.itemId) {
            R.id.action_home -> HomeFragment().apply {
                // The home tab gets the active services that were loaded last.
                arguments = Bundle().apply { putSerializable("KEY_ACTIVE_SERVICES", activeServices) }
            }
            R.id.action_notification -> NotificationFragment()
            R.id.action_profile -> ProfileFragment()
            R.id.action_timeline -> TimelineFragment()
            else -> return false
        }
        // Replaced without the back stack, so switching tabs does not pile up entries that back
        // would walk through.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
        return false
    }

    fun setTitle(title: String) {
        // Only sets the text; showArtWork decides whether the title is visible at all.
        binding.appBarMain.tvTitle.text = title
    }

    /** The back and menu icons swap places; INVISIBLE keeps the toolbar from shifting. */
    fun showBackButton(show: Boolean) {
        binding.appBarMain.ivBack.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.appBarMain.ivMenu.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    /** The header artwork shows on the home tab only; the title takes its place elsewhere. */
    fun showArtWork(show: Boolean) {
        binding.appBarMain.ivArtWork.visibility = if (show) View.VISIBLE else View.GONE
        binding.appBarMain.tvTitle.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun getBackButton(): ImageView = binding.appBarMain.ivBack

    private fun initSideMenu() {
        // Read once, so every decision below uses the same user type.
        val isPatient = DataHelper.getCurrentUserType() == UserTypes.PATIENT
        val list = ArrayList<SideMenuItem>()
        // Booking is offered to guests, and to a patient whose appointments service (110) is active.
        if (!isPatient || activeServices.any { it.CATEGORYCODE == ServiceCategories.APPOINTMENTS.value && it.STATUS == 1 }) {
            list.add(SideMenuItem(getString(R.string.book_appointment), R.drawable.ic_timeline_appt, SideMenu.BOOK_APPOINTMENT))
        }
        if (isPatient) {
            val account = DataHelper.getSelectedPatientAccount()
            // A null account leaves name and code empty and shows the female icon, since genderId
            // 1 is the only male case.
            binding.lytNavView.tvName.text = if (LanguageUtils.isEng()) account?.patientName else account?.patientNameS
            binding.lytNavView.tvPatientCode.text = account?.patientCode
            binding.lytNavView.ivIcon.setImageResource(
                if (account?.genderId == 1) R.drawable.ic_patient_male else R.drawable.ic_patient_female
            )
            // Procedural reports are listed only when that service category (118) is active.
            if (activeServices.any { it.CATEGORYCODE == ServiceCategories.PROCEDURAL_REPORTS.value && it.STATUS == 1 }) {
                list.add(SideMenuItem(getString(R.string.service_cate_procedural_reports), R.drawable.ic_sm_procedural, SideMenu.PROCEDURAL_REPORTS))
            }
            // Home care, invoices, attachments and facility services each need an entry of their
            // category whose STATUS is 1; the four entries that follow are always listed for
            // patients.
            if (activeServices.any { it.CATEGORYCODE == ServiceCategories.HOME_CARE.value && it.STATUS == 1 }) {
                list.add(SideMenuItem(getString(R.string.service_cate_home_care), R.drawable.ic_sm_location, SideMenu.HOME_CARE))
            }
            if (activeServices.any { it.CATEGORYCODE == ServiceCategories.INVOICES.value && it.STATUS == 1 }) {
                list.add(SideMenuItem(getString(R.string.service_cate_invoices), R.drawable.ic_open_pdf, SideMenu.INVOICES))
            }
            list.add(SideMenuItem(getString(R.string.fragment_optometry_title), R.drawable.ic_sm_health, SideMenu.OPHTHALMOLOGY))
            list.add(SideMenuItem(getString(R.string.service_cate_insurance_details), R.drawable.ic_sm_procedural, SideMenu.INSURANCE_DETAILS))
            list.add(SideMenuItem(getString(R.string.fragment_refill_orders_title), R.drawable.ic_md_medication, SideMenu.MEDICATION_REFILL))
            list.add(SideMenuItem(getString(R.string.fragment_med_availablity_title), R.drawable.ic_md_medication, SideMenu.MEDICATION_AVAILABILITY))
            if (activeServices.any { it.CATEGORYCODE == ServiceCategories.ATTACHMENTS.value && it.STATUS == 1 }) {
                list.add(SideMenuItem(getString(R.string.service_cate_attachments), R.drawable.ic_sm_procedural, SideMenu.ATTACHMENTS))
            }
            if (activeServices.any { it.CATEGORYCODE == ServiceCategories.FACILITY_SERVICES.value && it.STATUS == 1 }) {
                list.add(SideMenuItem(getString(R.string.service_cate_facility_services), R.drawable.ic_sm_setting, SideMenu.FACILITY_SERVICES))
            }
            // Either tele category being active adds the same single entry.
            if (activeServices.any { it.CATEGORYCODE in listOf(ServiceCategories.TELE_APPT_NOW.value, ServiceCategories.TELE_APPT_SCHEDULE.value) && it.STATUS == 1 }) {
                list.add(SideMenuItem(getString(R.string.tele_appointment), R.drawable.ic_timeline_appt, SideMenu.TELE_APPOINTMENTS))
            }
            list.add(SideMenuItem(getString(R.string.feedback), R.drawable.ic_sm_feedback, SideMenu.FEEDBACK))
            list.add(SideMenuItem(getString(R.string.service_cate_vital_sign), R.drawable.ic_vital_heart_rate, SideMenu.VITAL_SIGNS))
            list.add(SideMenuItem(getString(R.string.hospital_vital_signs), R.drawable.ic_vital_pulse, SideMenu.HOSPITAL_VITAL_SIGNS))
        } else {
            binding.lytNavView.tvName.text = getString(R.string.guest_user)
            // INVISIBLE rather than GONE keeps the drawer header's layout the same as the
            // patient's.
            binding.lytNavView.lytPatientCode.visibility = View.INVISIBLE
            binding.lytNavView.tvStatus.visibility = View.INVISIBLE
        }
        // The drawer shows entries in the order they are added; the ones from here on are for
        // every user type, with settings for patients only.
        list.add(SideMenuItem(getString(R.string.health_tracker), R.drawable.ic_sm_health, SideMenu.HEALTH_TRACKER))
        list.add(SideMenuItem(getString(R.string.location), R.drawable.ic_sm_location, SideMenu.LOCATION))
        list.add(SideMenuItem(getString(R.string.about_us), R.drawable.ic_sm_about_us, SideMenu.ABOUT_US))
        list.add(SideMenuItem(getString(R.string.contact_us), R.drawable.ic_sm_contact_us, SideMenu.CONTACT_US))
        if (isPatient) {
            list.add(SideMenuItem(getString(R.string.setting), R.drawable.ic_sm_setting, SideMenu.SETTINGS))
        }
        list.add(SideMenuItem(getString(R.string.language), R.drawable.ic_sm_language, SideMenu.LANGUAGE))

        // Nested scrolling is turned off so this list scrolls together with the rest of the
        // drawer's content.
        binding.lytNavView.rvSideMenu.isNestedScrollingEnabled = false
        binding.lytNavView.rvSideMenu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        drawerAdapter = DrawerAdapter(this, list)
        binding.lytNavView.rvSideMenu.adapter = drawerAdapter
        drawerAdapter.setAdapterActions(this)

        // Logout is hidden for guests, and an INVISIBLE view does not receive clicks.
        binding.lytNavView.lytLogout.visibility = if (isPatient) View.VISIBLE else View.INVISIBLE
        binding.lytNavView.lytLogout.setOnClickListener {
            // The drawer is closed without animation because the screen is left right away.
            binding.drawerLayout.closeDrawer(GravityCompat.START, false)
            DataHelper.setIsLoggedIn(false, DataHelper.getCurrentUserType() == UserTypes.DOCTOR)
            DataHelper.clearData()
            ActivityHelper.goToActivity(this, SplashActivity::class.java, true)
        }
    }

    /** Each side menu entry but language, booking and tele-consultation opens SharedActivity with its category. */
    override fun onGuestItemClicked(view: View, sideMenuItem: SideMenuItem) {
        // The drawer closes first, whichever entry was tapped.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        val category = when (sideMenuItem.type) {
            SideMenu.PROCEDURAL_REPORTS -> ServiceCategories.PROCEDURAL_REPORTS
            SideMenu.HOME_CARE -> ServiceCategories.HOME_CARE
            SideMenu.INVOICES -> ServiceCategories.INVOICES
            SideMenu.OPHTHALMOLOGY -> ServiceCategories.OPHTHALMOLOGY
            SideMenu.INSURANCE_DETAILS -> ServiceCategories.INSURANCE_DETAILS
            SideMenu.MEDICATION_REFILL -> ServiceCategories.MEDICATION_REFILL
            SideMenu.MEDICATION_AVAILABILITY -> ServiceCategories.MEDICATION_AVAILABILITY
            // Feedback opens under the COMPLAINT category.
            SideMenu.FEEDBACK -> ServiceCategories.COMPLAINT
            SideMenu.ATTACHMENTS -> ServiceCategories.ATTACHMENTS
            SideMenu.FACILITY_SERVICES -> ServiceCategories.FACILITY_SERVICES
            SideMenu.HEALTH_TRACKER -> ServiceCategories.HEALTH_TRACKER
            SideMenu.LOCATION -> ServiceCategories.LOCATIONS
            SideMenu.ABOUT_US -> ServiceCategories.ABOUT_US
            SideMenu.CONTACT_US -> ServiceCategories.CONTACT_US
            SideMenu.SETTINGS -> ServiceCategories.SETTINGS
            // Both vital sign entries share one category; the extra added below tells them apart.
            SideMenu.VITAL_SIGNS, SideMenu.HOSPITAL_VITAL_SIGNS -> ServiceCategories.VITAL_SIGN
            SideMenu.LANGUAGE -> {
                ActivityHelper.goToActivity(this, LanguageSelectionActivity::class.java, true)
                return
            }
            SideMenu.TELE_APPOINTMENTS -> {
                // Unlike a tab, this fragment goes onto the back stack, so back returns to the tab
                // that was shown before.
                supportFragmentManager.beginTransaction().replace(R.id.frame_layout, TeleApptHome()).addToBackStack(null).commit()
                return
            }
            SideMenu.BOOK_APPOINTMENT -> {
                // Booking from the drawer always uses the MOB_APPS mode.
                val bundle = Bundle().apply { putInt("KEY_SELECTED_BOOKING_MODE", BookingModes.MOB_APPS.value) }
                ActivityHelper.goToActivity(this, BookRegularAppointmentActivity::class.java, false, bundle)
                return
            }
            else -> return
        }
        val bundle = Bundle()
        bundle.putSerializable("KEY_SELECTED_CATEGORY", category)
        // The vital signs screen lists the patient's own or the hospital's categories by this type.
        if (category == ServiceCategories.VITAL_SIGN) bundle.putInt(
            Constants.KEY_VITAL_SIGN_TYPE,
            if (sideMenuItem.type == SideMenu.VITAL_SIGNS) LookupCodes.VITAL_SIGN_BY_PATIENT.value else LookupCodes.VITAL_SIGN_BY_HOSPITAL.value
        )
        // For example, HOSPITAL_VITAL_SIGNS sends VITAL_SIGN with KEY_VITAL_SIGN_TYPE 2, and
        // VITAL_SIGNS sends type 1.
        ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
    }

    private fun initRelatedAccounts() {
        // Cleared first, so the list gets no duplicates when initUI runs again after an account
        // switch.
        accounts.clear()
        accounts.addAll(DataHelper.getPatientRelatives())
        binding.lytNavView.recAccounts.isNestedScrollingEnabled = false
        binding.lytNavView.recAccounts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        relatedAccountsAdapter = DrawerAccountAdapter(this, accounts)
        binding.lytNavView.recAccounts.adapter = relatedAccountsAdapter
        relatedAccountsAdapter.setAdapterActions(this)
    }

    /** The chosen relative becomes the selected account, and the home reloads for it. */
    override fun onRelatedAccountClicked(view: View, position: Int, item: PatientRelativeItem) {
        // The selection flags are set on the shared item objects, so the saved relatives below
        // carry the new selection.
        relatedAccountsAdapter.selectAccount(position)
        DataHelper.saveSelectedPatientAccount(item)
        DataHelper.savePatientRelatives(relatedAccountsAdapter.list)
        collapse(binding.lytNavView.lytHiddenContent, binding.lytNavView.ivArrow)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Runs the whole load again for the new account: content hidden, services fetched, UI
        // rebuilt.
        getActiveServices()
    }

    private fun expand(hiddenLayout: ViewGroup, arrow: ImageView) {
        hiddenLayout.visibility = View.VISIBLE
        // Measuring with UNSPECIFIED gives the content's full natural height, which the slide
        // needs as its target while the layout is still at height 0 or collapsed.
        hiddenLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // For example, a measured height of 240 px animates the height from 0 to 240; the layout
        // keeps that fixed height afterwards.
        slideAnimator(0, hiddenLayout.measuredHeight, hiddenLayout).start()
        // fillAfter in rotate keeps the arrow turned by 180 degrees after the animation ends.
        rotate(-180.0f, arrow)
    }

    internal fun collapse(hiddenLayout: ViewGroup, arrow: ImageView) {
        // Slides from the current height down to 0 and only then sets GONE.
        val anim = slideAnimator(hiddenLayout.height, 0, hiddenLayout)
        anim.addListener(object : Animator.AnimatorListener {
            // RotateAnimation always starts from 0, so turning 0 to 360 ends upright, which puts
            // the arrow back from the -180 that expand left in place.
            override fun onAnimationStart(animation: Animator) = rotate(360.0f, arrow)
            override fun onAnimationEnd(animation: Animator) {
                hiddenLayout.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    private fun slideAnimator(start: Int, end: Int, hiddenLayout: ViewGroup): ValueAnimator {
        // No duration is set, so the ValueAnimator default of 300 ms applies.
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { valueAnimator ->
            val layoutParams = hiddenLayout.layoutParams
            layoutParams.height = valueAnimator.animatedValue as Int
            // The params have to be set again so the new height is applied and a new layout is
            // requested.
            hiddenLayout.layoutParams = layoutParams
        }
        return animator
    }

    private fun rotate(angle: Float, arrow: ImageView) {
        val animationRotate: Animation = RotateAnimation(
            0.0f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Only what is drawn stays turned; the view's own rotation property does not change.
        animationRotate.fillAfter = true
        animationRotate.duration = 250
        arrow.startAnimation(animationRotate)
    }

    /** The unread count on the notifications tab; hidden at zero. */
    fun getUnreadNotificationCount() {
        // Without a network the badge is left as it is, and no error is shown.
        if (!NetworkUtils.isNetworkAvailable()) return
        viewModel.getNotificationCount().observe(this) {
            // Loading and error results are ignored, so the badge keeps its last value.
            if (it.status != Status.SUCCESS) return@observe
            val response = it.data as? UnreadNotiCountResponse
            val badge = binding.appBarMain.bottomNavigation.getOrCreateBadge(R.id.action_notification)
            // A null response or key counts as 0, which hides the badge below.
            badge.number = response?.key ?: 0
            badge.badgeTextColor = getColor(R.color.white)
            badge.backgroundColor = getColor(R.color.tertiary_color)
            // The English locale keeps the badge digits Western whatever the app language.
            badge.badgeNumberLocale = Locale("en")
            // Three characters cap the display at 99, so a count of 150 shows as 99+.
            badge.maxCharacterCount = 3
            badge.isVisible = (response?.key ?: 0) > 0
        }
    }

    override fun onServerErrorRetryClicked() {
        // Retry repeats the same load that onCreate chose for this user type.
        if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) getActiveServices() else generateTokenForGuest()
    }

    override fun onNoInternetRetryClicked() = onServerErrorRetryClicked()

    /**
     * Required by ValidationCallbacks; neither result changes this screen.
     */
    override fun onSuccess(message: String) {}

    override fun onFailure(message: String, resourceId: Int) {}
}
