/*
 * Opens the doctor sign-in flow in signin_frame_layout under a transparent, light-mode status bar.
 * On a fresh start it shows the biometric fragment when DataHelper.isFingerprintEnabled(true)
 * returns true, and the doctor login form otherwise. Neither fragment receives the intent extras.
 * setTitle sets the layout's title view.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityPatientLoginBinding
import com.ats.hospital.presenter.ui.fragments.doctor.DoctorLoginFragment
import com.ats.hospital.presenter.ui.fragments.patient.BiometricAuthFragment
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.StatusBarUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class DoctorLoginActivity : Hilt_DoctorLoginActivity() {

    /**
     * The binding is for the patient login layout, whose title view and signin frame this activity
     * reuses.
     */
    lateinit var binding: ActivityPatientLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_patient_login
        )

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.parseColor("#00000000"))

            StatusBarUtil.setLightMode(this@DoctorLoginActivity)
        }

        if (savedInstanceState != null) return // the fragment manager has restored the current screen
        // Checked only on a fresh start, so a change to the fingerprint setting shows on the next
        // launch, not on recreation.
        if(DataHelper.isFingerprintEnabled(true)) {
            val fragment = BiometricAuthFragment(true)
            supportFragmentManager.beginTransaction()
                .replace(R.id.signin_frame_layout, fragment, "")
                .commit()
        } else {
            val fragment = DoctorLoginFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.signin_frame_layout, fragment, "")
                .commit()
        }
    }

    fun setTitle(title: String) {
        this.binding.title.text = title
    }

}
