/*
 * Shows a logout screen with one button that signs the user out. The button records the logged-out
 * state, passing whether the current user is a doctor, then clears stored data and moves to
 * SplashActivity. The status bar is made transparent with light mode, as on the other screens in
 * this package.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityLogoutBinding
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.StatusBarUtil

class LogoutActivity : BaseActivity() {

    lateinit var binding: ActivityLogoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_logout)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        binding.btnLogout.setOnClickListener {
            // The user type is read before clearData runs, so the doctor flag passed to
            // setIsLoggedIn describes the user who was signed in.
            val isDoctorLoggedIn = DataHelper.getCurrentUserType() == UserTypes.DOCTOR
            DataHelper.setIsLoggedIn(
                false,
                isDoctorLoggedIn
            )

            DataHelper.clearData()

            ActivityHelper.animateToActivity(this, SplashActivity::class.java, true)
        }
    }
}
