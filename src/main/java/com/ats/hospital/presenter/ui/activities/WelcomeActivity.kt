/*
 * Shows the entry screen where the user picks a doctor or patient path, using a status bar with a
 * fully transparent color. Each card records the chosen user type through DataHelper, asks
 * DataHelper whether a session exists, and opens either that role's main screen or its login
 * screen. The type is reset to NONE whenever the login screen is chosen.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityWelcomeBinding
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.AnalyticsHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.DateUtils
import com.ats.hospital.utils.LoggerHelper
import com.ats.hospital.utils.StatusBarUtil

class WelcomeActivity : BaseActivity() {
    /**
     * Set in onCreate before the click listeners are attached, so the listeners can use it.
     */
    lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)

        // Reformats a fixed sample timestamp into weekday-day-month-year form and writes it to the
        // log at error level.
        LoggerHelper.error(
            "Date: ${
                DateUtils.changeDateFormatWithLocale(
                    "2022-06-10T19:50:57.404+03:00",
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "EEEE d MMM yyyy"
                )
            }"
        )

        // The translucent flag is cleared and system bar background drawing is enabled, because
        // statusBarColor only takes effect with these two flags set this way.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        // The doctor path stores DOCTOR before calling isLoggedIn(true), so the check runs with
        // DOCTOR already recorded as the current type.
        binding.cardDoctor.setOnClickListener {
            AnalyticsHelper.logEvent("Doctor_Login_Pressed")
            DataHelper.saveCurrentUserType(UserTypes.DOCTOR)
            if (DataHelper.isLoggedIn(true)) {
                DataHelper.saveCurrentUserType(UserTypes.DOCTOR)
                ActivityHelper.animateToActivity(
                    this@WelcomeActivity,
                    DoctorMainActivity::class.java,
                    false
                )
            } else {
                // Clears the type set above, so no role stays recorded while the login screen is
                // open.
                DataHelper.saveCurrentUserType(UserTypes.NONE)
                ActivityHelper.animateToActivity(
                    this@WelcomeActivity,
                    DoctorLoginActivity::class.java,
                    false
                )
            }
        }

        // Unlike the doctor card, this calls isLoggedIn without an argument and stores PATIENT
        // only after the check succeeds.
        binding.cardPatient.setOnClickListener {
            if (DataHelper.isLoggedIn()) {
                DataHelper.saveCurrentUserType(UserTypes.PATIENT)
                ActivityHelper.animateToActivity(
                    this@WelcomeActivity,
                    MainActivity::class.java,
                    false
                )
            } else {
                DataHelper.saveCurrentUserType(UserTypes.NONE)
                ActivityHelper.animateToActivity(
                    this@WelcomeActivity,
                    PatientLoginActivity::class.java,
                    false
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

}
