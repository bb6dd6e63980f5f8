/*
 * Hosts the booking flow for a regular appointment and lets its fragments restyle the shared app
 * bar. onCreate sets up the status bar. Then, on a fresh start only, it opens the booking home for
 * patients or guest-info entry for other user types, passing on the intent extras. The other
 * methods change the title text, the title and back icon colors, the app bar background and the
 * back button's visibility. setStatusBarMode can be called again later to switch the status bar
 * between light and dark.
 */
package com.ats.hospital.presenter.ui.activities

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil

import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityBookRegularApptBinding
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.fragments.booking.BookingHomeFragment
import com.ats.hospital.presenter.ui.fragments.booking.FillGuestInfoFragment
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.StatusBarUtil

import dagger.hilt.android.AndroidEntryPoint

/**
 * Built on AppCompatActivity rather than BaseActivity, so it has neither the locale-aware base nor
 * its locale log.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class BookRegularAppointmentActivity : Hilt_BookRegularAppointmentActivity() {

    lateinit var binding: ActivityBookRegularApptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_book_regular_appt
        )

        setStatusBarMode(true)

        if (savedInstanceState != null) return // the fragment manager has restored the current screen
        // patients start at the booking home, other users fill in guest info first
        if(DataHelper.getCurrentUserType() == UserTypes.PATIENT) {
            val bottomSheetFragment = BookingHomeFragment()
            bottomSheetFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.book_frame_layout, bottomSheetFragment, "")
                .commit()
        } else{
            val bottomSheetFragment = FillGuestInfoFragment()
            bottomSheetFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.book_frame_layout, bottomSheetFragment, "")
                .commit()
        }
    }

    /**
     * Any value other than true, null included, hides the button. Each call also sets the click
     * listener to onBackPressed, replacing any listener set before.
     */
    fun getBackButton(show:Boolean?): ImageView {
        val btn = binding.appBarBooking.ivBack
        if(show == true) {
            btn.visibility = View.VISIBLE
        } else btn.visibility = View.GONE

        btn.setOnClickListener {
            onBackPressed()
        }
        return btn
    }

    fun getBackButton(): ImageView {
        return binding.appBarBooking.ivBack
    }

    /**
     * Both arguments are color resource ids resolved against this activity; the title color also
     * tints the back icon.
     */
    fun setBarColor(@ColorRes titleColor: Int = R.color.tertiary_color,
                    @ColorRes backColor: Int = R.color.background_color) {
        setTint(binding.appBarBooking.ivBack, titleColor)
        binding.appBarBooking.tvTitle.setTextColor(ContextCompat.getColor(this, titleColor))

        binding.appBarBooking.bookingAppbarLayout.setBackgroundColor(ContextCompat.getColor(this, backColor))
    }

    fun setStatusBarMode(isLight: Boolean) {

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.parseColor("#00000000"))

            if(isLight) {
                StatusBarUtil.setLightMode(this@BookRegularAppointmentActivity)
            } else {
                StatusBarUtil.setDarkMode(this@BookRegularAppointmentActivity)
            }
        }

        // Passes the insets on with the top inset set to 0, so views under root get no status bar
        // inset and content runs beneath the transparent bar. Each call replaces the previous
        // listener.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root)) { v, insets ->
            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                0,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
        }
    }

    fun setTitle(title:String) {
        this.binding.appBarBooking.tvTitle.text = title
    }

    /**
     * Changes the back icon drawable along with the title color, so the two switch together. An
     * image tint set earlier through setTint stays on the view and also colors the new drawable.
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
     * Wraps the resolved color in a single-color state list, so the tint is the same in every view
     * state.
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
}
