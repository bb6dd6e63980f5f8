/*
 * Hosts the feedback screens. onCreate sets a transparent, light-mode status bar and puts
 * FeedbackListFragment into feedback_frame_layout. Fragments reach the app bar through setTitle
 * and getBackButton. When a camera permission request with code 1 returns fully granted, the
 * activity calls captureImage on AddFeedbackFragment, but only if that fragment is last in the
 * manager.
 */
package com.ats.hospital.presenter.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityFeedbackBinding
import com.ats.hospital.presenter.ui.fragments.complaint.AddFeedbackFragment
import com.ats.hospital.presenter.ui.fragments.complaint.FeedbackListFragment
import com.ats.hospital.utils.StatusBarUtil

class FeedbackActivity : BaseActivity() {

    lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        // Clears translucent-status and lets the window draw the bar background, which
        // statusBarColor needs in order to take effect. The colour set here is fully transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        supportFragmentManager.beginTransaction().replace(
            R.id.feedback_frame_layout, FeedbackListFragment(), ""
        ).commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun setTitle(title: String) {
        binding.appBarFeedback.tvTitle.text = title
    }

    fun getBackButton(): ImageView {
        return binding.appBarFeedback.ivBack
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragmentList: List<Fragment> = supportFragmentManager.fragments
        // Request code 1 is the camera permission request
        if (requestCode == 1 && permissions.firstOrNull() == Manifest.permission.CAMERA) {
            // Starts true and becomes false at the first entry that is not granted. An empty
            // grantResults would leave it true.
            var cameraAllowed = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    cameraAllowed = false
                    break
                }
            }
            if (cameraAllowed) {
                // Only the last fragment is checked. An AddFeedbackFragment lower in the list does
                // not get captureImage.
                val fragment = fragmentList[fragmentList.size - 1]
                if (fragment is AddFeedbackFragment) {
                    fragment.captureImage()
                }
            }
        }
    }
}
