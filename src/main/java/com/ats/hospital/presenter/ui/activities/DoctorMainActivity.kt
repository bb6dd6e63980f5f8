/*
 * Hosts the doctor's home screen. onCreate inflates the drawer layout, puts DoctorHomeFragment in
 * doctor_frame_layout, and fills the navigation drawer with the signed-in doctor's details and two
 * menu entries. Hosted fragments control the shared app bar through setTitle, showBackButton and
 * getBackButton. The activity is the DrawerAdapter's listener, so drawer taps return to
 * onGuestItemClicked. A permission result opens a barcode-scan dialog, and its barcode goes to
 * DoctorHomeFragment when that fragment is last in the manager. Back and logout both leave for
 * another activity.
 */
package com.ats.hospital.presenter.ui.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityDoctorMainBinding
import com.ats.hospital.di.ServerSettings
import com.ats.hospital.domain.model.auth.login.CurrentDoctorResponse
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.models.SideMenu
import com.ats.hospital.presenter.models.SideMenuItem
import com.ats.hospital.presenter.ui.adapters.DrawerAdapter
import com.ats.hospital.presenter.ui.dialogs.ScanPatientBarcodeDialog
import com.ats.hospital.presenter.ui.fragments.doctor.DoctorHomeFragment
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import com.ats.hospital.utils.StatusBarUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point declared with BaseActivity as its base, so the Hilt_DoctorMainActivity
 * superclass sits between this class and BaseActivity.
 */
@AndroidEntryPoint(BaseActivity::class)
class DoctorMainActivity : Hilt_DoctorMainActivity(), DrawerAdapter.AdapterActionListener {

    private lateinit var binding: ActivityDoctorMainBinding

    /**
     * Assigned in initSideMenu during onCreate. It is public and lateinit, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var drawerAdapter: DrawerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoctorMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setColorForDrawerLayout(
            this,
            binding.drawerLayout,
            resources.getColor(R.color.transparent)
        )

        binding.appBarMain.ivMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        // Replaced with an empty tag. The fragment is later found by its type as the last entry of
        // supportFragmentManager.fragments, not by tag.
        supportFragmentManager.beginTransaction().replace(
            R.id.doctor_frame_layout,
            DoctorHomeFragment(),
            ""
        ).commit()

        initSideMenu()
    }

    fun setTitle(title: String) {
        binding.appBarMain.tvTitle.text = title
    }

    /**
     * Makes exactly one app-bar icon visible: true shows back and hides menu, and false does the
     * reverse. INVISIBLE keeps each icon's space in the layout.
     */
    fun showBackButton(show: Boolean) {
        binding.appBarMain.ivBack.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.appBarMain.ivMenu.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun getBackButton(): ImageView {
        return binding.appBarMain.ivBack
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The dialog is shown for every permission result, whatever the request code or grant
        // values.
        val scanPatientBarcodeDialog = ScanPatientBarcodeDialog()
        scanPatientBarcodeDialog.setDialogActions(object : ScanPatientBarcodeDialog.IDialogActions {
            override fun onBarcodeDetected(barcode: String) {
                // Reads the last fragment in the manager's list, which throws if the list is
                // empty. The type check skips the lookup when any other fragment is last.
                val fragment =
                    supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]
                if (fragment is DoctorHomeFragment) {
                    (fragment as DoctorHomeFragment).getPatientInfo(barcode)
                }
            }
        })
        scanPatientBarcodeDialog.show(supportFragmentManager, "")
    }

    private fun initSideMenu() {
        val doctorInfo: CurrentDoctorResponse = DataHelper.getCurrentDoctorInfo()
        binding.lytNavView.ivIcon.setImageURI(Uri.parse(ServerSettings.url(BuildConfig.IMAGE_URL) + doctorInfo.employeeImage))
        // Uses eMPLOYEENAMEE when LanguageUtils.isEng() is true, otherwise eMPLOYEENAMEA.
        binding.lytNavView.tvName.text =
            if (LanguageUtils.isEng()) doctorInfo.eMPLOYEENAMEE else doctorInfo.eMPLOYEENAMEA
        binding.lytNavView.tvSpeciality.text = doctorInfo.eMPLOYEECODE
        // Doctor Image
        binding.lytNavView.ivIcon.setImageURI(Uri.parse(ServerSettings.url(BuildConfig.IMAGE_URL) + doctorInfo.eMPLOYEEID + ".jpg"));
        // Sets the image shown when loading fails: gender value 1 picks the male drawable, and any
        // other value picks the female one.
        binding.lytNavView.ivIcon.hierarchy.setFailureImage(
            if (doctorInfo.eMPLOYEEGENDER == 1) getDrawable(
                R.drawable.ic_doctor_male
            ) else getDrawable(
                R.drawable.ic_doctor_female
            )
        )

        // The order of the adds sets the drawer order, with settings first and language second.
        val itemsList = ArrayList<SideMenuItem>()
        itemsList.add(SideMenuItem(getString(R.string.setting), R.drawable.ic_sm_setting, SideMenu.SETTINGS))
        itemsList.add(SideMenuItem(getString(R.string.language), R.drawable.ic_sm_language, SideMenu.LANGUAGE))

        binding.lytNavView.guestSm.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        drawerAdapter = DrawerAdapter(this, itemsList)
        binding.lytNavView.guestSm.adapter = drawerAdapter
        drawerAdapter.notifyDataSetChanged()
        // Routes item taps to onGuestItemClicked.
        drawerAdapter.setAdapterActions(this@DoctorMainActivity)
        binding.lytNavView.lytLogout.setOnClickListener {
            // Closes the drawer without animation, then clears the logged-in flag before moving to
            // SplashActivity.
            binding.drawerLayout.closeDrawer(GravityCompat.START, false)
            DataHelper.setIsLoggedIn(false, true)
            ActivityHelper.animateToActivity(this, SplashActivity::class.java, true)
        }
    }

    /**
     * Does not call super. Back always starts WelcomeActivity through the new-task helper instead
     * of finishing only this activity.
     */
    override fun onBackPressed() {
        ActivityHelper.animateToActivityWithNewTask(this, WelcomeActivity::class.java)
    }

    override fun onGuestItemClicked(view: View, sideMenuItem: SideMenuItem) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Only SETTINGS and LANGUAGE items are added in initSideMenu. Any other type falls to the
        // empty else branch and only closes the drawer.
        when (sideMenuItem.type) {
            SideMenu.SETTINGS -> {
                val bundle = Bundle()
                // Passes ServiceCategories.SETTINGS as a Serializable extra under
                // KEY_SELECTED_CATEGORY when opening SharedActivity.
                bundle.putSerializable("KEY_SELECTED_CATEGORY", ServiceCategories.SETTINGS)
                ActivityHelper.goToActivity(this, SharedActivity::class.java, false, bundle)
            }
            SideMenu.LANGUAGE -> {
                ActivityHelper.goToActivity(this, LanguageSelectionActivity::class.java, false)
            }
            else -> {}
        }
    }
}
