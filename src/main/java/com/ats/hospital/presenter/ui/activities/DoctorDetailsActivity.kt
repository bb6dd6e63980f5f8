/*
 * Shows the patient dashboard fragment in details_frame_layout under a transparent, light-mode
 * status bar, passing it the intent extras on a fresh start only. setTitle and getBackButton reach
 * the title and back views held directly in this layout, not in an included app bar.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityDoctorDetailsBinding
import com.ats.hospital.presenter.ui.fragments.doctor.PatientDashboardFragment
import com.ats.hospital.utils.StatusBarUtil

/**
 * Extends BaseActivity, so it inherits the locale-aware base and its locale log on create.
 */
class DoctorDetailsActivity : BaseActivity() {

    lateinit var binding: ActivityDoctorDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_doctor_details
        )

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.parseColor("#00000000"))

            StatusBarUtil.setLightMode(this@DoctorDetailsActivity)
        }

        if (savedInstanceState != null) return // the fragment manager has restored the current screen
        val bottomSheetFragment = PatientDashboardFragment()
        // The extras may be null here, in which case the fragment gets no arguments.
        bottomSheetFragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.details_frame_layout, bottomSheetFragment, "")
            .commit()
    }

    fun setTitle(title:String) {
        this.binding.tvTitle.text = title
    }

    fun getBackButton(): ImageView {
        return binding.ivBack
    }

}
