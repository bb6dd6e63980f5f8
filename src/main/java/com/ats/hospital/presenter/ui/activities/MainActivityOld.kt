/*
 * Hosts the main screen: a drawer layout holding a bottom navigation bar that swaps fragments into
 * one frame, a side menu, and, for patients, a list of related accounts. Startup branches on the
 * stored user type. Patients load their active services first, and guests first request a guest
 * token; either success path ends in initUI, which wires the bottom bar, the accounts list and the
 * side menu. The loading, server-error and no-internet layouts are all driven by the view model's
 * uiState, and the retry callback repeats whichever load the user type needs. Switching to a
 * related account saves the choice, collapses the list, closes the drawer and reloads services,
 * which rebuilds the whole UI.
 */
package com.ats.hospital.presenter.ui.activities

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityMainOldBinding
import com.ats.hospital.domain.model.notifications.UnreadNotiCountResponse
import com.ats.hospital.domain.model.patientProfiles.PatientRelativeItem
import com.ats.hospital.domain.model.patientServices.ActiveServicesItem
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.models.SideMenu
import com.ats.hospital.presenter.models.SideMenuItem
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.adapters.DrawerAccountAdapter
import com.ats.hospital.presenter.ui.adapters.DrawerAdapter
import com.ats.hospital.presenter.ui.fragments.HomeFragment
import com.ats.hospital.presenter.ui.fragments.NotificationFragment
import com.ats.hospital.presenter.ui.fragments.ProfileFragment
import com.ats.hospital.presenter.ui.fragments.TimelineFragment
import com.ats.hospital.presenter.viewmodels.MainActivityVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.LoggerHelper
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.StatusBarUtil
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseActivity::class)
class MainActivityOld : Hilt_MainActivityOld(), BottomNavigationView.OnNavigationItemSelectedListener,
    DrawerAdapter.AdapterActionListener, DrawerAccountAdapter.AdapterActionListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    /**
     * Caches the inflated custom badge view, so getBadge inflates it at most once.
     */
    var notificationsBadge: View? = null
    /**
     * Backing list handed to DrawerAccountAdapter. initRelatedAccounts clears and refills this
     * same instance rather than replacing it.
     */
    private val accounts = ArrayList<PatientRelativeItem>()
    /**
     * Assigned only when getActiveServices succeeds. The patient side menu and the patient home
     * tab read it, so reaching either before that success throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activeServices: ArrayList<ActiveServicesItem>
    internal lateinit var binding: ActivityMainOldBinding
    lateinit var drawerAdapter: DrawerAdapter
    lateinit var relatedAccountsAdapter: DrawerAccountAdapter

    @Inject
    lateinit var viewModelAssistedFactory: MainActivityVM.Factory

    /**
     * The delegate is lazy: the view model is built on first access, which is in onCreate after
     * super.onCreate. It passes the injected assisted factory and this activity twice.
     */
    val viewModel: MainActivityVM by viewModels {
        MainActivityVM.provideFactory(viewModelAssistedFactory, this, this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityMainOldBinding.inflate(layoutInflater)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            // The loading, server-error and no-internet included layouts all observe the same
            // uiState, so one setUiState call decides which of them shows.
            binding.lytLoading.loading = viewModel.uiState
            binding.serverError.uiStateServerError = viewModel.uiState
            binding.serverError.error = viewModel.serverErrorHint
            binding.noInternet.setNoInternetConnection(viewModel.uiState)
            // Registers this activity as the view model's EmptyLayoutCallbacks, whose retry
            // methods are implemented further down.
            viewModel.emptyLayoutCallbacks = this
            setContentView(binding.root)

            StatusBarUtil.setColorForDrawerLayout(
                this,
                binding.drawerLayout,
                this.resources.getColor(R.color.transparent)
            )

            if (LanguageUtils.isEng()) {
                LoggerHelper.error("Selected Language::: English")
            } else {
                LoggerHelper.error("Selected Language::: Arabic")
            }

            // A patient with no selected account gets no getActiveServices call, so initUI never
            // runs for them and the bottom bar and drawer stay unwired.
            if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
                try {
                    if (DataHelper.getSelectedPatientAccount() != null) {
                        getActiveServices()
                    }
                } catch (e: Exception) {
                    // Any exception from reading the account or starting the load lands here.
                    // Stored data is wiped and LogoutActivity starts from the application context;
                    // NEW_TASK is required for that context, and CLEAR_TASK removes this
                    // activity's task.
                    e.printStackTrace()
                    DataHelper.clearData()
                    val intent = Intent(App.appContext, LogoutActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    App.appContext.startActivity(intent)
                }
            } else {
                generateTokenForGuest()
            }
        } catch (e: Exception) {
            // The outer catch only logs, so a failure in binding setup leaves the activity open
            // with whatever was set before the exception.
            LoggerHelper.error("${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Observes the guest-token LiveData and maps each status to a UI state. Only SUCCESS goes on
     * to initUI, so the guest UI is built only after a token result arrives.
     */
    fun generateTokenForGuest() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.generateTokenForGuestUser().observe(this) {
                when (it.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)

                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        initUI()
                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }

                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    else -> {}
                }
            }
        } else {
            // With no network the request is never made. The no-internet layout shows, and only a
            // retry path can call this method again.
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    /**
     * Runs again after every successful services reload. Setting selectedItemId to action_home
     * triggers onNavigationItemSelected, so each reload replaces the frame with a fresh
     * HomeFragment built from the latest activeServices.
     */
    fun initUI() {
        binding.appBarMain.bottomNavigation.setOnNavigationItemSelectedListener(this)
        binding.appBarMain.bottomNavigation.selectedItemId = R.id.action_home
        if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
            initRelatedAccounts()

            // The GONE check decides direction. During a collapse the layout stays VISIBLE until
            // the animation ends, so a tap mid-collapse starts another collapse from the current
            // height.
            binding.lytNavView.lytRelatedAccounts.setOnClickListener {
                if (binding.lytNavView.lytHiddenContent.visibility
                    == View.GONE
                ) {
                    expand(binding.lytNavView.lytHiddenContent, binding.lytNavView.ivArrow)
                } else {
                    collapse(binding.lytNavView.lytHiddenContent, binding.lytNavView.ivArrow)
                }
            }
        } else {
            binding.lytNavView.lytRelatedAccounts.visibility = View.GONE
        }

        initSideMenu()

        binding.appBarMain.ivMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Each branch replaces the single frame_layout container. For any user type other than
     * PATIENT, selecting an item only checks it and leaves the frame unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The item is checked here directly. The false returned below tells BottomNavigationView
        // not to treat the selection as handled on its side.
        item.isChecked = true
        when (item.itemId) {
            R.id.action_home -> {
                if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
                    val bundle = Bundle()
                    // The HomeFragment receives the services list as a Serializable argument under
                    // this key, which is why activeServices must be set before the home tab is
                    // selected.
                    bundle.putSerializable("KEY_ACTIVE_SERVICES", activeServices)
                    val fragment = HomeFragment()
                    fragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment)
                        .commit()
                }
            }


            R.id.action_notification -> {
                if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
                    supportFragmentManager.beginTransaction().replace(
                        R.id.frame_layout,
                        NotificationFragment()
                    ).commit()
                }
            }

            R.id.action_profile -> {
                if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frame_layout, ProfileFragment()).commit()
                }

            }

            R.id.action_timeline -> {
                if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
                    supportFragmentManager.beginTransaction().replace(
                        R.id.frame_layout,
                        TimelineFragment()
                    ).commit()
                }
            }
        }
        return false
    }

    fun setTitle(title: String) {
        binding.appBarMain.tvTitle.text = title
    }

    /**
     * Back and menu icons swap places. INVISIBLE rather than GONE keeps the hidden icon's space,
     * so the toolbar title does not shift.
     */
    fun showBackButton(show: Boolean) {
        binding.appBarMain.ivBack.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.appBarMain.ivMenu.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Member extension, so it can only be called inside this class. It resolves the color resource
     * against the view's context and applies it as a single-color tint list.
     */
    fun ImageView.setTint(@ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(
            this,
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        )
    }

    /**
     * Clears translucent status, lets the window draw the bar background and sets the bar fully
     * transparent. StatusBarUtil then picks light or dark icons.
     */
    fun setStatusBarMode(isLight: Boolean) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        if (isLight) {
            StatusBarUtil.setLightMode(this)
        } else {
            StatusBarUtil.setDarkMode(this)
        }
        val rootLayout = findViewById<View>(R.id.root)
        // The listener reports system window insets with the top inset set to 0 and keeps left,
        // right and bottom, so the root layout is not pushed below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            rootLayout
        ) { view, insets ->
            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Exposes the toolbar's back ImageView to callers outside this class.
     */
    fun getBackButton(): ImageView = binding.appBarMain.ivBack

    /**
     * Builds the drawer header and menu list for the current user type. The patient branch reads
     * activeServices, so it must run after getActiveServices has set it.
     */
    private fun initSideMenu() {
        if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
            val account = DataHelper.getSelectedPatientAccount()
            // The English or the secondary name field is shown depending on the app language. With
            // no stored account, every header field receives null.
            binding.lytNavView.tvName.text =
                if (LanguageUtils.isEng()) account?.patientName else account?.patientNameS
            binding.lytNavView.tvPatientCode.text = account?.patientCode

            // Gender id 1 is male
            binding.lytNavView.ivIcon.setImageResource(
                if (account?.genderId == 1) R.drawable.ic_patient_male
                else R.drawable.ic_patient_female
            )

            val list = ArrayList<SideMenuItem>()

            // Procedural reports are listed only when that service category (118) is active
            for (item in activeServices) {
                // One item is added per matching active entry, so two active entries of this
                // category would list the item twice.
                if (item.CATEGORYCODE == ServiceCategories.PROCEDURAL_REPORTS.value && item.STATUS == 1) {
                    list.add(
                        SideMenuItem(
                            getString(R.string.service_cate_procedural_reports),
                            R.drawable.ic_sm_procedural,
                            SideMenu.PROCEDURAL_REPORTS
                        )
                    )
                }
            }

            // After the optional procedural item, patients always get these seven entries in this
            // order. The guest list further down omits feedback and settings.
            list.add(
                SideMenuItem(
                    getString(R.string.feedback),
                    R.drawable.ic_sm_feedback,
                    SideMenu.FEEDBACK
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.health_tracker),
                    R.drawable.ic_sm_health,
                    SideMenu.HEALTH_TRACKER
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.location),
                    R.drawable.ic_sm_location,
                    SideMenu.LOCATION
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.about_us),
                    R.drawable.ic_sm_about_us,
                    SideMenu.ABOUT_US
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.contact_us),
                    R.drawable.ic_sm_contact_us,
                    SideMenu.CONTACT_US
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.setting),
                    R.drawable.ic_sm_setting,
                    SideMenu.SETTINGS
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.language),
                    R.drawable.ic_sm_language,
                    SideMenu.LANGUAGE
                )
            )

            binding.lytNavView.rvSideMenu.isNestedScrollingEnabled = false
            binding.lytNavView.rvSideMenu.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            drawerAdapter = DrawerAdapter(this, list)
            binding.lytNavView.rvSideMenu.adapter = drawerAdapter
            // A new adapter is attached each time, so when initUI runs again after a reload the
            // whole menu is rebuilt.
            drawerAdapter.notifyDataSetChanged()
            drawerAdapter.setAdapterActions(this)

            binding.lytNavView.lytLogout.visibility = View.VISIBLE
            // Logout closes the drawer without animation, stores logged-out state (the second flag
            // is true only for the DOCTOR user type), wipes stored data and routes to
            // SplashActivity.
            binding.lytNavView.lytLogout.setOnClickListener {
                binding.drawerLayout.closeDrawer(GravityCompat.START, false)
                DataHelper.setIsLoggedIn(
                    false,
                    DataHelper.getCurrentUserType() == UserTypes.DOCTOR
                );
                DataHelper.clearData()
                ActivityHelper.goToActivity(this, SplashActivity::class.java, true)
            }
        } else {
            // Guests see a fixed name, hidden patient code, status and logout views, and five menu
            // entries.
            binding.lytNavView.tvName.text = getString(R.string.guest_user)
            binding.lytNavView.lytPatientCode.visibility = View.INVISIBLE
            binding.lytNavView.tvStatus.visibility = View.INVISIBLE
            binding.lytNavView.lytLogout.visibility = View.INVISIBLE


            val list = ArrayList<SideMenuItem>()
            list.add(
                SideMenuItem(
                    getString(R.string.health_tracker),
                    R.drawable.ic_sm_health,
                    SideMenu.HEALTH_TRACKER
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.location),
                    R.drawable.ic_sm_location,
                    SideMenu.LOCATION
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.about_us),
                    R.drawable.ic_sm_about_us,
                    SideMenu.ABOUT_US
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.contact_us),
                    R.drawable.ic_sm_contact_us,
                    SideMenu.CONTACT_US
                )
            )
            list.add(
                SideMenuItem(
                    getString(R.string.language),
                    R.drawable.ic_sm_language,
                    SideMenu.LANGUAGE
                )
            )

            binding.lytNavView.rvSideMenu.isNestedScrollingEnabled = false
            binding.lytNavView.rvSideMenu.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            drawerAdapter = DrawerAdapter(this, list)
            binding.lytNavView.rvSideMenu.adapter = drawerAdapter
            drawerAdapter.notifyDataSetChanged()
            drawerAdapter.setAdapterActions(this)
        }
    }

    /**
     * Handles side menu clicks for both patients and guests. Each type maps to a ServiceCategories
     * value sent under KEY_SELECTED_CATEGORY to SharedActivity; for example, FEEDBACK opens
     * COMPLAINT.
     */
    override fun onGuestItemClicked(view: View, sideMenuItem: SideMenuItem) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        when (sideMenuItem.type) {
            SideMenu.PROCEDURAL_REPORTS -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.PROCEDURAL_REPORTS
                )
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }

            SideMenu.FEEDBACK -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.COMPLAINT
                )
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }

            SideMenu.HEALTH_TRACKER -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.HEALTH_TRACKER
                )
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }

            SideMenu.LOCATION -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.LOCATIONS
                )
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }

            SideMenu.ABOUT_US -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.ABOUT_US
                )
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }

            SideMenu.CONTACT_US -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.CONTACT_US
                )
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }

            SideMenu.SETTINGS -> {
                val bundle = Bundle()
                bundle.putSerializable(
                    "KEY_SELECTED_CATEGORY",
                    ServiceCategories.SETTINGS
                )
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }

            SideMenu.LANGUAGE -> {
                // Language is the only entry that opens a different activity, and it passes true
                // where the other entries pass false.
                ActivityHelper.goToActivity(this, LanguageSelectionActivity::class.java, true)
            }
            else -> {}
        }
    }

    /**
     * Reloads the stored relatives into the shared accounts list each time initUI runs, then
     * attaches a new adapter over that list.
     */
    private fun initRelatedAccounts() {
        accounts.clear()
        accounts.addAll(DataHelper.getPatientRelatives())

        binding.lytNavView.recAccounts.isNestedScrollingEnabled = false
        binding.lytNavView.recAccounts.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        relatedAccountsAdapter = DrawerAccountAdapter(this, accounts)
        binding.lytNavView.recAccounts.adapter = relatedAccountsAdapter
        relatedAccountsAdapter.notifyDataSetChanged()
        relatedAccountsAdapter.setAdapterActions(this)
    }

    override fun onRelatedAccountClicked(
        view: View,
        position: Int,
        item: PatientRelativeItem
    ) {
        // The adapter's selection is updated first, so the list saved next reflects this click;
        // the chosen account is stored on its own as the selected one.
        relatedAccountsAdapter.selectAccount(position)
        DataHelper.saveSelectedPatientAccount(item)
        DataHelper.savePatientRelatives(relatedAccountsAdapter.list)

        // Collapse the accounts list, close the drawer and reload services for the selected account
        GlobalScope.async(Dispatchers.IO) {
            // Delays are one second before collapsing and half a second more before closing the
            // drawer, about 1.5 seconds in total before the reload starts.
            delay(1000)
            withContext(Dispatchers.Main) {
                collapse(binding.lytNavView.lytHiddenContent, binding.lytNavView.ivArrow)
                delay(500)
                withContext(Dispatchers.Main) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    // getActiveServices hides the main views, reloads services for the newly saved
                    // account and then runs initUI, rebuilding the header, menus and home tab.
                    getActiveServices()
                }
            }
        }
    }

    /**
     * Measuring with UNSPECIFIED specs gives the content's natural height, and the animator grows
     * the layout from 0 to that height. For example, content measuring 240 px animates 0 to 240
     * and stays fixed at 240 px.
     */
    private fun expand(hiddenLayout: ViewGroup, arrow: ImageView) {
        hiddenLayout.visibility = View.VISIBLE
        hiddenLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Without a set duration, ValueAnimator uses its default length.
        val anim = slideAnimator(0, hiddenLayout.measuredHeight, hiddenLayout)
        anim.start()
        // The arrow turns from 0 to -180 degrees and, with fillAfter set, stays there.
        rotate(-180.0f, arrow)
    }

    /**
     * Shrinks from the current laid-out height to 0. The layout becomes GONE only in
     * onAnimationEnd, so a cancelled animation leaves it VISIBLE.
     */
    internal fun collapse(hiddenLayout: ViewGroup, arrow: ImageView) {
        val anim = slideAnimator(
            hiddenLayout.height,
            0,
            hiddenLayout
        )
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Each RotateAnimation starts again from 0, so this spins the arrow from 0 to 360,
                // ending in its original pointing direction rather than reversing the -180 turn.
                rotate(360.0f, arrow)
            }

            override fun onAnimationEnd(animation: Animator) {
                hiddenLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    private fun slideAnimator(
        start: Int,
        end: Int,
        hiddenLayout: ViewGroup
    ): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        // Each animation frame writes the new height into the layout params and reassigns them so
        // the view lays out again at that height.
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = hiddenLayout.layoutParams
            layoutParams.height = value
            hiddenLayout.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * Rotates around the arrow's own center (0.5, 0.5 relative to itself) over 250 ms, and
     * fillAfter keeps the end angle after the animation finishes.
     */
    private fun rotate(angle: Float, arrow: ImageView) {
        val animationRotate: Animation = RotateAnimation(
            0.0f, angle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animationRotate.fillAfter = true
        animationRotate.duration = 250
        arrow.startAnimation(animationRotate)
    }

    /**
     * Retry repeats the first load for the current user type, which also rebuilds the UI on
     * success.
     */
    override fun onServerErrorRetryClicked() {
        if (DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
            getActiveServices()
        } else {
            generateTokenForGuest()
        }
    }


    /**
     * The drawer, toolbar, coordinator and fragment frame are hidden while loading and shown again
     * only on success. On error they stay hidden behind the server-error layout.
     */
    internal fun getActiveServices() {
        if (NetworkUtils.isNetworkAvailable()) {
            binding.navView.visibility = View.GONE
            binding.appBarMain.toolbar.visibility = View.INVISIBLE
            binding.appBarMain.lytCoord.visibility = View.INVISIBLE
            binding.appBarMain.frameLayout.visibility = View.INVISIBLE

            viewModel.getActiveServices().observe(this) {

                when (it.status) {
                    Status.LOADING -> viewModel.setUiState(UIState.LOADING)

                    Status.SUCCESS -> {

                        // The badge count is requested as soon as services succeed, in parallel
                        // with the one-second delay below.
                        getUnreadNotificationCount()

                        // launchWhenResumed suspends the block while the activity is not resumed,
                        // so the UI is revealed only once the activity is in the foreground after
                        // the one-second wait.
                        lifecycleScope.launchWhenResumed {
                            delay(1000)
                            withContext(Dispatchers.Main) {
                                viewModel.setUiState(UIState.SUCCESS)


                                binding.navView.visibility = View.VISIBLE
                                binding.appBarMain.toolbar.visibility = View.VISIBLE
                                binding.appBarMain.lytCoord.visibility = View.VISIBLE
                                binding.appBarMain.frameLayout.visibility = View.VISIBLE

                                // A result that is not an ArrayList of services becomes an empty
                                // list, so the side menu then shows no procedural entry and
                                // HomeFragment gets an empty list.
                                activeServices =
                                    (it.data as? ArrayList<ActiveServicesItem>) ?: ArrayList()
                                DataHelper.saveActiveServices(activeServices)
                                initUI()
                            }
                        }

                    }

                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }

                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                        viewModel.serverErrorHint.value = ServerErrorModel(it.message!!)
                    }
                    else -> {}
                }
            }
        } else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    /**
     * Only SUCCESS is handled. Loading or error results leave the badge as it was, and with no
     * network nothing is requested.
     */
    fun getUnreadNotificationCount() {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.getNotificationCount().observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val response = it.data as? UnreadNotiCountResponse
                        val badge =
                            binding.appBarMain.bottomNavigation.getOrCreateBadge(R.id.action_notification)
                        badge.number = response?.key ?: 0
                        badge.badgeTextColor = getColor(R.color.white)
                        badge.backgroundColor = getColor(R.color.tertiary_color)
                        // An English locale formats the badge number with Western digits whatever
                        // the app language.
                        badge.badgeNumberLocale = Locale("en")
                        // A limit of 3 characters includes the plus sign, so counts above 99 show
                        // as 99+, for example 150 appears as 99+.
                        badge.maxCharacterCount = 3
                        badge.verticalOffset = 20

                        // A count of 0 hides the badge and any other count shows it. A null
                        // response sets the number to 0 but leaves visibility unchanged.
                        if (response != null && response.key == 0) {
                            badge.isVisible = false
                        } else if (response != null) {
                            badge.isVisible = true
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun getBadge(): View {
        if (notificationsBadge != null) return notificationsBadge!!

        // The menu view is taken from the bottom bar's child at index 1 and used only as the
        // parent for inflation, so the badge gets matching layout params without being attached.
        val bottomNavigationMenuView =
            binding.appBarMain.bottomNavigation.getChildAt(1) as BottomNavigationMenuView

        notificationsBadge = LayoutInflater.from(this)
            .inflate(R.layout.custom_badge_layout, bottomNavigationMenuView, false)

        return notificationsBadge!!
    }

    /**
     * Ensures the badge view exists, writes the count text into it and adds it to the bottom
     * navigation bar.
     */
    private fun addBadge(count: String) {
        getBadge()
        notificationsBadge?.findViewById<TextView>(R.id.notifications_count)?.text = count
        binding.appBarMain.bottomNavigation?.addView(notificationsBadge)
    }
}
