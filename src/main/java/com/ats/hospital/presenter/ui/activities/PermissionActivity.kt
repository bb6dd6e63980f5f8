/*
 * Shows a permission request screen chosen by the KEY_PERMISSION_TYPE extra. LOCATION shows the
 * location fragment with no arguments, and CALENDAR shows the calendar fragment with the intent
 * extras as its arguments. Any other type leaves the frame empty. setTitle and getBackButton give
 * callers the app bar title and back icon, and this activity sets no back handler itself.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityPermissionBinding
import com.ats.hospital.presenter.models.PermissionTypes
import com.ats.hospital.presenter.ui.fragments.permissions.AskForCalendarPermissionFragment
import com.ats.hospital.utils.StatusBarUtil
import com.ats.sajaya.presenter.ui.fragments.permissions.AskForLocationPermissionFragment

class PermissionActivity : BaseActivity() {

    lateinit var binding: ActivityPermissionBinding
    lateinit var permissionType: PermissionTypes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        // The extra must be present and must be a PermissionTypes, otherwise the cast throws.
        permissionType = intent.getSerializableExtra("KEY_PERMISSION_TYPE") as PermissionTypes

        when (permissionType) {
            PermissionTypes.LOCATION -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.permission_frame_layout, AskForLocationPermissionFragment(), "")
                    .commit()
            }

            PermissionTypes.CALENDAR -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.permission_frame_layout, AskForCalendarPermissionFragment().apply { arguments = intent.extras }, "")
                    .commit()
            }

            else -> {}
        }
    }

    /**
     * Sets the app bar title. It overloads Activity.setTitle with a String parameter.
     */
    fun setTitle(title: String) {
        binding.appBarPermission.tvTitle.text = title
    }

    fun getBackButton(): ImageView {
        return binding.appBarPermission.ivBack
    }
}
