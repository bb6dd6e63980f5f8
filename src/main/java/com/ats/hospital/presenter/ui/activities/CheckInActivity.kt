/*
 * Hosts the check-in flow, starting with the disclosure fragment, and lets the hosted screen take
 * over the back key. onCreate styles the status bar and insets, then, on a fresh start, passes the
 * intent extras to the disclosure fragment. A fragment registers an IBackPressedListener through
 * setIBPressedListener; until one does, back presses are ignored.
 */
package com.ats.hospital.presenter.ui.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil

import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityCheckinBinding
import com.ats.hospital.presenter.ui.fragments.check_in.DisclosureFragment
import com.ats.hospital.utils.LoggerHelper
import com.ats.hospital.utils.StatusBarUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class CheckInActivity : Hilt_CheckInActivity() {

    lateinit var binding: ActivityCheckinBinding
    /**
     * Stays uninitialised until setIBPressedListener runs; onBackPressed checks isInitialized
     * before using it.
     */
    lateinit var iBackPressed: IBackPressedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkin)

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.parseColor("#00000000"))

            StatusBarUtil.setLightMode(this@CheckInActivity)
        }

        // Passes the insets on with the top inset zeroed, so content under root is not pushed
        // below the transparent status bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root)) { v, insets ->
            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        }

        if (savedInstanceState != null) return // the fragment manager has restored the current screen
        val bottomSheetFragment = DisclosureFragment()
        // The !! throws if the activity was started without extras, so launchers must always
        // supply some.
        bottomSheetFragment.arguments = intent.extras!!
        supportFragmentManager.beginTransaction()
            .replace(R.id.book_frame_layout, bottomSheetFragment, "")
            .commit()
    }

    fun setTitle(title:String) {
        this.binding.appBarBooking.tvTitle.text = title
    }

    /**
     * @param isWhite true for a white title and back icon, otherwise dark ones
     */
    fun setTitleTextColor(isWhite: Boolean) {
        this.binding.appBarBooking.tvTitle.setTextColor(
            if(isWhite) getColor(R.color.white)
            else getColor(R.color.secondary_dark_color)
        )
        this.binding.appBarBooking.ivBack.setImageDrawable(
            if(isWhite) getDrawable(R.drawable.ic_back_white)
            else getDrawable(R.drawable.ic_back)
        )
    }

    /**
     * Resolves the color resource with the view's own context and applies it as one tint for all
     * states.
     */
    fun setTint(view: ImageView, @ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(
            view,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    view.context, colorRes
                )
            )
        )
    }

    fun getBackButton(): ImageView {
        return binding.appBarBooking.ivBack
    }

    /**
     * A later call replaces the earlier listener; only one is kept.
     */
    fun setIBPressedListener(iBackPressed: IBackPressedListener) {
        this.iBackPressed = iBackPressed
    }

    /**
     * super is never called, so this method does not finish the activity. The listener receives
     * the activity and decides what back does.
     */
    override fun onBackPressed() {
        if(::iBackPressed.isInitialized) {
            LoggerHelper.error("IBackPressedListener :: onBackPressed")
            iBackPressed.onBackPressed(this)
        }
    }
}
