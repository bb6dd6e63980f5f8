/*
 * Shows one appointment list, chosen by the launching intent, under a transparent status bar set
 * to light mode. onCreate reads the KEY_APPT_TYPE extra and puts the regular or tele list fragment
 * into frame_layout, giving it all the intent extras as arguments. setTitle and getBackButton give
 * the hosted screen access to the app bar title and back icon.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityAppointmentListBinding
import com.ats.hospital.presenter.models.AppointmentType
import com.ats.hospital.presenter.ui.fragments.apptList.MyRegularAppointmentFragment
import com.ats.hospital.presenter.ui.fragments.apptList.TeleAppointmentsListFragment
import com.ats.hospital.utils.StatusBarUtil

class AppointmentListActivity : BaseActivity() {

    lateinit var binding: ActivityAppointmentListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_appointment_list
        )

        // The transparent status bar color only takes effect once the translucent flag is cleared
        // and the window is allowed to draw bar backgrounds.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.parseColor("#00000000"))

            StatusBarUtil.setLightMode(this@AppointmentListActivity)
        }

        // The cast throws if the extras or this key are missing, because null cannot be cast to
        // the non-null enum type.
        val appointmentType = intent.extras?.getSerializable("KEY_APPT_TYPE") as AppointmentType
        // Any type other than these two leaves frame_layout empty.
        when(appointmentType) {
            AppointmentType.REGULAR_APPOINTMENT -> {
                val bottomSheetFragment = MyRegularAppointmentFragment()
                bottomSheetFragment.arguments = intent.extras
                // There is no saved-state check here, so a recreated activity replaces any
                // restored fragment with a new one.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, bottomSheetFragment, "")
                    .commit()
            }
            AppointmentType.TELE_APPOINTMENT -> {
                val bottomSheetFragment = TeleAppointmentsListFragment()
                bottomSheetFragment.arguments = intent.extras
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, bottomSheetFragment, "")
                    .commit()
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    fun setTitle(title: String) {
        this.binding.appBarBooking.tvTitle.text = title
    }

    fun getBackButton(): ImageView {
        return binding.appBarBooking.ivBack
    }

}
