/*
 * Shows a screen whose single action, the update button, sends the user to the app's store
 * listing. onCreate gives it a transparent light status bar and wires the button to
 * openGooglePlayApp.
 */
package com.ats.hospital.presenter.ui.activities

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityForceUpdateBinding
import com.ats.hospital.utils.StatusBarUtil

class ForceUpdateActivity : BaseActivity() {

    lateinit var binding: ActivityForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        binding.btnUpdate.setOnClickListener {
            openGooglePlayApp()
        }
    }

    private fun openGooglePlayApp() {
        val appPackageName = "APP_PACKAGE_ID"
        // Tries the market: scheme first, which the Play Store app handles. If starting it throws,
        // for example ActivityNotFoundException when nothing handles that scheme, it opens the
        // same listing over https in any app that handles web links.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)
                )
            )
        } catch (exception: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}
