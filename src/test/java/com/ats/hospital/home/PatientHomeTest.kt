/*
 * Exercises the patient's main activity after login under Robolectric. Each test starts from a
 * reset HospitalServer store and logs in as the same patient. Small helpers read state from views:
 * the service tiles laid out in the grid and the notification badge on the bottom navigation.
 * Others switch tabs or drawer entries and then drain the main looper. Tests assert both what the
 * screens show and what was stored, in the server store or in DataHelper's local data. Robolectric
 * only records started activities, so tests that follow the app into another screen build or fetch
 * that activity from the recorded intent before going on.
 */
package com.ats.hospital.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ats.hospital.App
import com.ats.hospital.R
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.LanguageSelectionActivity
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.activities.SplashActivity
import com.ats.hospital.presenter.ui.activities.WelcomeActivity
import com.ats.hospital.presenter.ui.fragments.NotificationFragment
import com.ats.hospital.presenter.ui.fragments.ProfileFragment
import com.ats.hospital.presenter.ui.fragments.TimelineFragment
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.texts
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LanguageUtils
import me.li2.android.biometric.BiometricAuth
import me.li2.android.biometric.BiometricAuthFailed
import me.li2.android.biometric.BiometricAuthSucceeded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow

/** The patient's home after login: tiles, relatives, notifications, profile, timeline, language, logout, settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PatientHomeTest {

    /**
     * Every test starts from the same store, so a notification read or a password changed by an
     * earlier test is undone.
     */
    @Before
    fun freshBackend() = HospitalServer.store.reset()

    @After
    fun noPromptAnswer() {
        // testResult is a static canned prompt answer set by the settings test; clearing it keeps
        // a later test from being answered by it.
        BiometricAuth.testResult = null
    }

    /**
     * Reads only the grid's attached children, in on-screen order, so a tile not laid out would be
     * missing from the list.
     */
    private fun tiles(main: MainActivity): List<String> {
        val grid = main.findViewById<RecyclerView>(R.id.rec_services)
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /**
     * Null when there is no badge or it is hidden, so waiting for a number also waits for the
     * badge to appear.
     */
    private fun badge(main: MainActivity): Int? =
        main.binding.appBarMain.bottomNavigation.getBadge(R.id.action_notification)?.takeIf { it.isVisible }?.number

    /**
     * Drains the looper after the tap so the fragment swap commits before the test looks the
     * fragment up in frame_layout.
     */
    private fun tab(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Drawer rows are matched by visible title, resolved from the resource, so the match also
     * holds once the app runs in Arabic.
     */
    private fun sideMenu(main: MainActivity, title: Int) {
        openDrawer(main)
        tapRow(main.findViewById(R.id.rv_side_menu), main.getString(title))
    }

    @Test
    fun homeShowsTheActiveServiceTilesAndTheUnreadBadge() {
        val main = logIn("ahmad", "Ahmad@123")
        // Vaccination is inactive for him.
        assertEquals(listOf("Visits", "Lab Results", "Medications", "Radiology", "Approvals", "Appointments", "Medical Reports"), tiles(main))
        assertTrue(texts(main).contains("Ahmad Saleh"))
        // The badge fills asynchronously after login; 4 is his unread count in the reset store,
        // and the notification test brings it down to 3.
        waitUntil("the unread badge") { badge(main) == 4 }
        tapRow(main.findViewById(R.id.rec_services), "Lab Results")
        // The tile's start of SharedActivity is read back from Robolectric's recorded intents; the
        // activity is not launched.
        val shared = shadowOf(main).nextStartedActivity
        assertEquals(SharedActivity::class.java.name, shared.component!!.className)
    }

    @Test
    fun choosingARelativeInTheDrawerReloadsTheHomeForHer() {
        val main = logIn("ahmad", "Ahmad@123")
        openDrawer(main)
        main.findViewById<View>(R.id.lyt_related_accounts).performClick()
        // Choosing Sara switches the selected patient, so the tiles, the name and the badge all
        // reload for patient 100002.
        tapRow(main.findViewById(R.id.rec_accounts), "Sara Saleh")
        // Her active services differ from his, so the tile list itself shows that the home
        // reloaded.
        waitUntil("Sara's tiles") { tiles(main) == listOf("Visits", "Lab Results", "Vaccinations") }
        assertEquals(100002L, DataHelper.getSelectedPatientAccount()!!.patientId)
        assertTrue(texts(main).contains("Sara Saleh"))
        waitUntil("her unread badge") { badge(main) == 2 }
    }

    @Test
    fun notificationsPageToTheLastPageAndATapMarksOneRead() {
        val main = logIn("ahmad", "Ahmad@123")
        tab(main, R.id.action_notification)
        val list = main.findViewById<RecyclerView>(R.id.rec_list)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.frame_layout) as NotificationFragment
        // The first page holds 10 notifications.
        waitUntil("the first page") { list.adapter?.itemCount == 10 }
        assertTrue(texts(main).contains("Your Cardiology follow-up on 20-12-2026 is booked."))
        // Scrolling by more than the list can move reaches its end, which starts the next page's
        // load.
        list.scrollBy(0, 10_000)
        // The second page adds the remaining 2.
        waitUntil("the second page") { list.adapter?.itemCount == 12 }
        // the third page is empty: the loading row goes and nothing is added
        list.scrollBy(0, 10_000)
        // Checked at once, with no wait, while the loading row is still in the adapter: 12
        // notifications plus 1.
        assertEquals("the loading row", 13, list.adapter?.itemCount)
        waitUntil("the loading row to go") { list.adapter?.itemCount == 12 }
        // Back to the top so the first notification's row is laid out again for tapRow.
        list.scrollBy(0, -20_000)
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil("the badge") { badge(main) == 4 }
        tapRow(list, "Your Cardiology follow-up on 20-12-2026 is booked.")
        waitUntil("the badge to drop") { badge(main) == 3 }
        // isRead is stored as the number 1; notification 12 is the one whose text was tapped.
        assertEquals(1, HospitalServer.store.notifications(100001).single { it.id == 12 }.isRead)
        // The fragment is still attached after the tap, so marking a notification read does not
        // leave the tab.
        assertTrue(fragment.isAdded)
    }

    @Test
    fun profileShowsPersonalDataVitalsAndRelativesAndChangesThePassword() {
        val main = logIn("ahmad", "Ahmad@123")
        tab(main, R.id.action_profile)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frame_layout) is ProfileFragment)
        // The snapshot below is taken only once the relatives have loaded.
        waitUntil("the relatives") { texts(main).contains("Sara Saleh") }
        val shown = texts(main)
        // Each value is checked on its own, so a failure names the missing text and prints
        // everything shown.
        for (text in listOf("Saudi", "Riyadh", "Al Olaya", "178", "79", "O+", "0791234567")) assertTrue("$text in\n$shown", shown.contains(text))

        main.findViewById<View>(R.id.lyt_change_password).performClick()
        val screen = next(main, SharedActivity::class.java)
        // Sets the same new password in both new fields, so only the old-password check can
        // refuse.
        fun fill(old: String, new: String) {
            screen.findViewById<EditText>(R.id.edt_password).setText(old)
            screen.findViewById<EditText>(R.id.edt_new_password).setText(new)
            screen.findViewById<EditText>(R.id.edt_conf_password).setText(new)
            screen.findViewById<View>(R.id.btn_save).performClick()
        }
        // Dialogs are searched for in each fragment's child manager; lastOrNull gives the newest,
        // or null when none is attached.
        fun sheet() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().lastOrNull()
        fill("Wrong@1", "Ahmad@456")
        waitUntil("the refusal") { sheet() != null }
        // A wrong old password leaves the stored password unchanged.
        assertEquals("Ahmad@123", HospitalServer.store.patient(100001)!!.password)
        sheet()!!.dismiss()
        // Idling completes the dismissal, so the later success check cannot be met by the refusal
        // sheet still being attached.
        shadowOf(Looper.getMainLooper()).idle()
        fill("Ahmad@123", "Ahmad@456")
        waitUntil("the new password") { HospitalServer.store.patient(100001)!!.password == "Ahmad@456" }
        waitUntil("the success sheet") { sheet() != null }
        sheet()!!.dialog!!.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The success sheet's OK button sends the user back to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun timelineListsTheFeedAndFiltersByCategory() {
        val main = logIn("ahmad", "Ahmad@123")
        tab(main, R.id.action_timeline)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frame_layout) is TimelineFragment)
        val list = main.findViewById<RecyclerView>(R.id.rec_list)
        waitUntil("the feed") { list.adapter?.itemCount == 10 }
        // The category at adapter position 2 is the one expected to narrow the feed to lab
        // entries; the click goes to its card_view.
        main.findViewById<RecyclerView>(R.id.rv_categories).let { it.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.card_view).performClick() }
        // 3 lab entries remain out of the 10.
        waitUntil("the lab entries") { list.adapter?.itemCount == 3 }
        val shown = texts(main)
        assertTrue(shown, shown.contains("Complete Blood Count") && shown.contains("HbA1c"))
        assertFalse(shown, shown.contains("Chest X-Ray"))
    }

    @Test
    fun languageSwitchRestartsTheHomeInArabicAndBack() {
        val main = logIn("ahmad", "Ahmad@123")
        sideMenu(main, R.string.language)
        val chooser = next(main, LanguageSelectionActivity::class.java)
        chooser.findViewById<View>(R.id.card_arabic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chooser restarts MainActivity; Robolectric only records that intent, so the activity
        // is built from it below, with setup() running its whole start-up.
        val arabicIntent = shadowOf(chooser).nextStartedActivity
        assertEquals(MainActivity::class.java.name, arabicIntent.component!!.className)
        assertFalse(LanguageUtils.isEng())
        // After choosing Arabic, the stored language id is expected to be 2.
        assertEquals(2, LanguageUtils.getLanguageId())
        val arabic = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, arabicIntent).setup().get()
        waitUntil("the Arabic home") { texts(arabic).contains("أحمد صالح") }
        assertTrue(texts(arabic), texts(arabic).contains("الرئيسية"))

        sideMenu(arabic, R.string.language)
        val again = next(arabic, LanguageSelectionActivity::class.java)
        again.findViewById<View>(R.id.card_english).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The same steps in reverse; the English home is built from the chooser's recorded intent.
        val english = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertTrue(LanguageUtils.isEng())
        waitUntil("the English home") { texts(english).contains("Ahmad Saleh") && texts(english).contains("Home") }
    }

    @Test
    fun logoutGoesBackToWelcomeKeepingWhatClearDataKeeps() {
        val main = logIn("ahmad", "Ahmad@123")
        // The token is read before logout so it can be compared afterwards.
        val token = DataHelper.getToken()
        openDrawer(main)
        main.findViewById<View>(R.id.lyt_logout).performClick()
        val splash = next(main, SplashActivity::class.java)
        // Cleared on logout: the logged-in flag, the relatives and the active services.
        assertFalse(DataHelper.isLoggedIn())
        assertTrue(DataHelper.getPatientRelatives().isEmpty())
        assertNull(DataHelper.getActiveServices())
        // kept: the token, the user type, the account info
        assertEquals(UserTypes.PATIENT, DataHelper.getCurrentUserType())
        assertEquals(token, DataHelper.getToken())
        assertEquals(100001L, DataHelper.getCurrentPatientInfo().pPatientId)
        // Moves the main looper's clock on by 4 seconds, so work the splash posted with a delay
        // within that time runs and starts WelcomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsTogglesBiometricLoginOnlyAfterASuccessfulPrompt() {
        val main = logIn("ahmad", "Ahmad@123")
        sideMenu(main, R.string.setting)
        val settings = next(main, SharedActivity::class.java)
        val switch = settings.findViewById<SwitchCompat>(R.id.sw_biometric)
        val row = settings.findViewById<View>(R.id.lyt_fingerprint)
        assertFalse(switch.isChecked)

        // a device without permission or sensor: the error shows and it stays off
        BiometricAuth.testResult = BiometricAuthSucceeded(null)
        // Even with a succeeding prompt answer, the missing permission and sensor keep the switch
        // off and show the error.
        row.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertFalse(switch.isChecked)
        assertTrue(settings.findViewById<TextView>(R.id.tv_bio_metric_error).isShown)

        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        // From here on, Robolectric's BiometricManager shadow reports that authentication is
        // possible.
        Shadow.extract<ShadowBiometricManager>(settings.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        // A failed prompt, even with permission and sensor present, leaves the feature off.
        BiometricAuth.testResult = BiometricAuthFailed
        row.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertFalse(DataHelper.isFingerprintEnabled())

        BiometricAuth.testResult = BiometricAuthSucceeded(null)
        row.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(switch.isChecked)
        assertTrue(DataHelper.isFingerprintEnabled())
        // The enabled flag is tied to the logged-in patient's id.
        assertEquals(100001L, DataHelper.getFingerEnabledFor())
        // Tapping again turns it off, and the stored id returns to 0.
        row.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertFalse(switch.isChecked)
        assertEquals(0L, DataHelper.getFingerEnabledFor())
    }
}
