/*
 * Drives the app's cold start under Robolectric. The launcher entry is resolved from the manifest
 * and must be the splash. The main looper's clock is then moved forward to time the splash's
 * hand-off to Welcome. Welcome's patient card is clicked to check where it leads and that no user
 * type is stored.
 */
package com.ats.hospital.start

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.PatientLoginActivity
import com.ats.hospital.presenter.ui.activities.SplashActivity
import com.ats.hospital.presenter.ui.activities.WelcomeActivity
import com.ats.hospital.testing.Screens
import com.ats.hospital.utils.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start and the splash's routing, and Welcome choosing the portal. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Builds the splash from the intent the launcher would send, so the test fails if
     * MAIN/LAUNCHER points at any other activity, rather than passing with a splash built
     * directly.
     */
    private fun launch(): SplashActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if no activity, or more than one, answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(home, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)
        return Robolectric.buildActivity(SplashActivity::class.java, Intent(home).setClassName(app, info.name)).setup().get()
    }

    @Test
    fun freshStartShowsSplashThenWelcomeAfterThreeSeconds() {
        val splash = launch()
        assertTrue(Screens.texts(splash.window.decorView).contains(splash.getString(R.string.activity_splash_tagline)))
        // The 2900 ms and 200 ms steps bracket the three-second delay: nothing may start by 2.9 s,
        // and Welcome must be started by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull("routes before its 3 s", shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        // Starting Welcome is not enough: the splash must also be finishing.
        assertTrue(splash.isFinishing)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        val texts = Screens.texts(welcome.window.decorView)
        assertTrue(texts, texts.contains(welcome.getString(R.string.activity_welcome_patient_card)))
        assertTrue(texts, texts.contains(welcome.getString(R.string.activity_welcome_doctor_card)))
    }

    @Test
    fun welcomePatientCardOpensPatientLoginWithNoUserTypeStored() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<android.view.View>(R.id.card_patient).performClick()
        // Drains the main looper so any work the click posted has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(PatientLoginActivity::class.java.name, next.component!!.className)
        // Choosing the patient portal leaves the stored user type at NONE.
        assertEquals(UserTypes.NONE, DataHelper.getCurrentUserType())
    }
}
