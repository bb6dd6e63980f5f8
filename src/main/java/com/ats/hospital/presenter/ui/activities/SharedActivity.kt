/*
 * Hosts one screen, picked by the caller, inside a shared frame below a common app bar. onCreate
 * reads a ServiceCategories value from the launching intent and, only on first creation, puts the
 * matching fragment into shared_frame_layout, handing the intent extras on to three of them.
 * Callers can then adjust the app bar through setTitle, showBackButton and getBackButton, all of
 * which go through the binding set in onCreate. Back handling treats the one category added to the
 * back stack specially, so that leaving it closes the activity instead of showing an empty frame.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivitySharedBinding
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.fragments.SettingsFragment
import com.ats.hospital.presenter.ui.fragments.approvals.ApprovalListFragment
import com.ats.hospital.presenter.ui.fragments.attachments.AttachmentListFragment
import com.ats.hospital.presenter.ui.fragments.availability.MedAvailabilityFragment
import com.ats.hospital.presenter.ui.fragments.complaint.FeedbackListFragment
import com.ats.hospital.presenter.ui.fragments.doctor.PatientVisitsFragment
import com.ats.hospital.presenter.ui.fragments.general.AboutUsFragment
import com.ats.hospital.presenter.ui.fragments.general.ContactusFragment
import com.ats.hospital.presenter.ui.fragments.general.HealthTrackerFragment
import com.ats.hospital.presenter.ui.fragments.general.LocationFragment
import com.ats.hospital.presenter.ui.fragments.homeCare.HomeCareAppointmentListFragment
import com.ats.hospital.presenter.ui.fragments.insurance.InsuranceListFragment
import com.ats.hospital.presenter.ui.fragments.invoices.InvoicesListFragment
import com.ats.hospital.presenter.ui.fragments.lab.LabListFragment
import com.ats.hospital.presenter.ui.fragments.medicalReport.MedicalReportFragment
import com.ats.hospital.presenter.ui.fragments.medications.MedicationListFragment
import com.ats.hospital.presenter.ui.fragments.optometry.OptometryFragment
import com.ats.hospital.presenter.ui.fragments.patient.ChangePasswordFragment
import com.ats.hospital.presenter.ui.fragments.procedural.ProceduralReportsFragment
import com.ats.hospital.presenter.ui.fragments.radiology.RadiologyListFragment
import com.ats.hospital.presenter.ui.fragments.refill.MedicationRefillOrdersFragment
import com.ats.hospital.presenter.ui.fragments.support.SupportListFragment
import com.ats.hospital.presenter.ui.fragments.vaccines.VaccineListFragment
import com.ats.hospital.presenter.ui.fragments.vitalSigns.VitalSignsCategoriesFragment
import com.ats.hospital.utils.StatusBarUtil

class SharedActivity : BaseActivity() {
    /**
     * Assigned in onCreate; setTitle, showBackButton and getBackButton read it, so calling any of
     * them before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySharedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shared)
        // Clearing the translucent flag and enabling system bar backgrounds are both needed for
        // the status bar colour set next to take effect; that colour has zero alpha, so the layout
        // shows through behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#00000000"));
        StatusBarUtil.setLightMode(this);

        // The launcher must put a ServiceCategories under this key; if the extra is missing or of
        // another type, the cast throws and the activity fails to start.
        val cat = intent.getSerializableExtra("KEY_SELECTED_CATEGORY") as ServiceCategories

        // After a configuration change or a process restore, the fragment manager brings back the
        // fragments it had, so adding one again here would stack a second copy over the first.
        if (savedInstanceState == null) {
            // Branches compare the category's value rather than the object, so any instance
            // carrying the same value matches; a value with no branch leaves the frame empty,
            // since there is no else case.
            when (cat.value) {
                // Most branches use replace with an empty tag and no back stack entry, so the
                // first back press falls through to the default handling and finishes the
                // activity.
                ServiceCategories.HOME_CARE.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        HomeCareAppointmentListFragment()
                        ,
                        ""
                    )
                    .commit()
                ServiceCategories.INVOICES.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        InvoicesListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.ATTACHMENTS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        AttachmentListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.COMPLAINT.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        FeedbackListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.VITAL_SIGN.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        VitalSignsCategoriesFragment().apply {
                            // VITAL_SIGN here, and OPHTHALMOLOGY and MEDICATION_REFILL below,
                            // receive the launching intent's whole extras bundle as arguments, so
                            // the category under KEY_SELECTED_CATEGORY and any other extras the
                            // caller added are readable inside the fragment.
                            arguments = intent.extras
                        },
                        ""
                    )
                    .commit()
                ServiceCategories.OPHTHALMOLOGY.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        OptometryFragment().apply {
                            arguments = intent.extras
                        },
                        ""
                    )
                    .commit()
                ServiceCategories.MEDICATION_REFILL.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        MedicationRefillOrdersFragment().apply {
                            arguments = intent.extras
                        },
                        ""
                    )
                    .commit()
                ServiceCategories.MEDICATION_AVAILABILITY.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        MedAvailabilityFragment(),
                        ""
                    )
                    .commit()

                ServiceCategories.INSURANCE_DETAILS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        InsuranceListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.FACILITY_SERVICES.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        SupportListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.APPROVAL.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        ApprovalListFragment(),
                        ""
                    )
                    .commit()
                // VISITS alone uses add plus addToBackStack, so the default back press would pop
                // this transaction and leave the frame empty; onBackPressed finishes the activity
                // instead when this fragment is on top.
                ServiceCategories.VISITS.value -> supportFragmentManager.beginTransaction()
                    .add(
                        R.id.shared_frame_layout,
                        PatientVisitsFragment(),
                        ""
                    )
                    .addToBackStack(null)
                    .commit()
                ServiceCategories.LABS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        LabListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.RADIOLOGY.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        RadiologyListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.VACCINATION.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        VaccineListFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.MEDICAL_REPORTS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        MedicalReportFragment(),
                        ""
                    )
                    .commit()

                ServiceCategories.MEDICATIONS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        MedicationListFragment(),
                        ""
                    )
                    .commit()

                ServiceCategories.PROCEDURAL_REPORTS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        ProceduralReportsFragment(),
                        ""
                    )
                    .commit()

                ServiceCategories.HEALTH_TRACKER.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        HealthTrackerFragment(),
                        ""
                    )
                    .commit()

                // LOCATIONS alone commits allowing state loss, which does not throw if the
                // activity's state has already been saved, at the cost that this transaction can
                // be missing after a restore.
                ServiceCategories.LOCATIONS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        LocationFragment(),
                        ""
                    )
                    .commitAllowingStateLoss()

                ServiceCategories.ABOUT_US.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        AboutUsFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.CONTACT_US.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        ContactusFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.SETTINGS.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        SettingsFragment(),
                        ""
                    )
                    .commit()
                ServiceCategories.CHANGE_PASSWORD.value -> supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.shared_frame_layout,
                        ChangePasswordFragment(),
                        ""
                    )
                    .commit()
            }
        }
    }

    /**
     * Passes every result straight to the base class; no request code is handled in this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Writes to the app bar's title view; nothing in this class calls it, so the text stays as the
     * layout sets it until a caller does.
     */
    fun setTitle(title: String) {
        binding.appBarShared.tvTitle.text = title
    }

    /**
     * With no fragments attached the press is ignored and the activity stays open. Otherwise the
     * last entry of the fragments list is checked: a PatientVisitsFragment finishes the activity
     * directly, and anything else takes the default path, which pops the back stack or finishes.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.isNotEmpty()) {
            if (supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1] is PatientVisitsFragment) {
                finish()
            } else {
                super.onBackPressed()
            }
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout. The click listener is set
     * on every call, even when hiding, and sends taps through onBackPressed so the
     * PatientVisitsFragment rule applies to the icon as well.
     */
    fun showBackButton(show: Boolean) {
        binding.appBarShared.ivBack.visibility = if (!show) View.INVISIBLE else View.VISIBLE
        binding.appBarShared.ivBack.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Lets a caller set its own click listener, which replaces the one installed by showBackButton
     * until that method is called again.
     */
    fun getBackButton(): ImageView {
        return binding.appBarShared.ivBack
    }


}
