/*
 * Hosts the sign-in flow in one frame and keeps a shared header, the logo and title, in step with
 * whichever fragment is showing. On a fresh start it picks the first screen: biometric sign-in
 * when a fingerprint is enabled, otherwise national-ID or password login depending on the build
 * type. Two fragment-manager listeners, one on attach and one on back-stack change, pass the
 * current fragment to updateSignature, which sets the logo's visibility and the title's alignment.
 * Fragments set the title text through setTitle.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ats.hospital.BuildConfig
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityPatientLoginBinding
import com.ats.hospital.presenter.ui.fragments.doctor.DoctorLoginFragment
import com.ats.hospital.presenter.ui.fragments.patient.BiometricAuthFragment
import com.ats.hospital.presenter.ui.fragments.patient.ForgetPasswordFragment
import com.ats.hospital.presenter.ui.fragments.patient.LoginFragment
import com.ats.hospital.presenter.ui.fragments.patient.LoginWithNationalIdFragment
import com.ats.hospital.presenter.ui.fragments.patient.SignupStep1Fragment
import com.ats.hospital.presenter.ui.fragments.patient.SignupStep2Fragment
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.StatusBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class PatientLoginActivity : Hilt_PatientLoginActivity() {

    lateinit var binding: ActivityPatientLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_patient_login)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            updateSignature(fragment)
        }

        // Popping the back stack attaches no new fragment, so this listener applies the header
        // again for the last fragment in the manager's list, taken as the one now showing.
        supportFragmentManager.addOnBackStackChangedListener {
            val list = supportFragmentManager.fragments
            if (list.isNotEmpty()) {
                updateSignature(list.last())
            }
        }

        if (savedInstanceState != null) {
            // The fragment manager has restored the current screen, so only the header is refreshed.
            supportFragmentManager.findFragmentById(R.id.signin_frame_layout)?.let { updateSignature(it) }
        } else if (DataHelper.isFingerprintEnabled()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.signin_frame_layout, BiometricAuthFragment(false), "")
                .commit()
        } else {
            // Government builds (IS_GOV_TYPE) log in with the national ID and an SMS code.
            supportFragmentManager.beginTransaction()
                .replace(R.id.signin_frame_layout, if (BuildConfig.IS_GOV_TYPE) LoginWithNationalIdFragment() else LoginFragment(), "")
                .commit()
        }
    }

    /**
     * Sets the header title text. It overloads Activity.setTitle with a String parameter.
     */
    fun setTitle(title: String) {
        binding.title.text = title
    }

    // Shows the logo on login screens and hides it on password-reset and sign-up screens
    private fun updateSignature(fragment: Fragment) {
        // Fragments not named here, such as BiometricAuthFragment and LoginWithNationalIdFragment,
        // leave the logo and the alignment as they were.
        when (fragment) {
            is LoginFragment, is DoctorLoginFragment -> {
                binding.logo.visibility = View.VISIBLE
                binding.title.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }

            is ForgetPasswordFragment, is SignupStep1Fragment, is SignupStep2Fragment -> {
                binding.logo.visibility = View.GONE
                binding.title.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }
    }
}
