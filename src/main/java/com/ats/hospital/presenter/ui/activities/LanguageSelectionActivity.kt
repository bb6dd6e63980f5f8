/*
 * Lets the user choose Arabic or English. Each card passes a language code to changeLanguage,
 * which starts the main screen for the stored user type and then applies the chosen locale through
 * updateLocale.
 */
package com.ats.hospital.presenter.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityLanguageSelectionBinding
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.utils.ActivityHelper
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.StatusBarUtil
import java.util.Locale

class LanguageSelectionActivity : BaseActivity() {

    lateinit var binding: ActivityLanguageSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#00000000")
        StatusBarUtil.setLightMode(this)

        binding.cardArabic.setOnClickListener {
            changeLanguage("ar")
        }
        binding.cardEnglish.setOnClickListener {
            changeLanguage("en")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun changeLanguage(language: String) {
        // Doctors go to DoctorMainActivity, and every other user type goes to MainActivity. The
        // new activity is started before updateLocale runs.
        if (DataHelper.getCurrentUserType() == UserTypes.DOCTOR){
            ActivityHelper.animateToActivityWithNewTask(this, DoctorMainActivity::class.java)
        }else{
            ActivityHelper.animateToActivityWithNewTask(this, MainActivity::class.java)
        }
        // Any code other than "ar" falls back to English, so only the two values sent by the card
        // listeners matter.
        if (language == "ar") {
            updateLocale(Locale("ar"))
        } else {
            updateLocale(Locale("en"))
        }
    }

}
