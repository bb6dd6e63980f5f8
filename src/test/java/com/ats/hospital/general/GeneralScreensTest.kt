/*
 * Drives the logged-in patient's drawer screens under Robolectric against the in-process
 * HospitalServer, whose store is reset before each test. Each test logs in as the same patient and
 * opens a screen through the side menu. It then waits for asynchronous loads with waitUntil or
 * waitFor before reading the views' texts. Robolectric holds posted work on the main looper, so
 * idle() runs it wherever a map callback, a results sheet or a dismissal must finish before the
 * next assertion. The health-tracker tests share calculate(), which sets the four bars, reads the
 * results sheet and closes it, so the next call finds exactly one sheet.
 */
package com.ats.hospital.general

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.blogc.android.views.ExpandableTextView
import com.ats.hospital.R
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.bottomsheets.HealthTrackerResultsBottomSheets
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.click
import com.ats.hospital.testing.Flows.fromSideMenu
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.texts
import com.ats.hospital.testing.Flows.waitFor
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.testing.Screens
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drawer's information screens: locations, about us, contact us, health tracker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GeneralScreensTest {

    /**
     * Every test starts from the store's reset contents, so data changed by one test cannot reach
     * the next.
     */
    @Before
    fun freshBackend() = HospitalServer.store.reset()

    /**
     * Logs in afresh on each call and opens the drawer entry named by the string resource; the
     * returned activity is the one that entry started.
     */
    private fun open(title: Int): SharedActivity = fromSideMenu(logIn("ahmad", "Ahmad@123"), title)

    /**
     * Runs everything queued on the main looper; posted callbacks and fragment transactions wait
     * until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun locationsShowAMarkerForEachCompanyWithTheCameraOnThem() {
        val screen = open(R.string.location)
        waitUntil("the markers") { texts(screen).contains("North Medical Center") }
        assertTrue(texts(screen).contains("Central Hospital"))
        // single() throws unless the screen hosts exactly one fragment; the map is looked up in
        // that fragment's child manager, not in the activity's.
        val map = screen.supportFragmentManager.fragments.single().childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var camera: CameraPosition? = null
        // camera stays null until the map's callback runs, and that happens only once idle()
        // drains the looper; reading it earlier would throw on camera!!.
        map.getMapAsync { camera = it.cameraPosition }
        idle()
        // the asking company's office comes first; the camera goes to the last one, close up
        assertEquals(LatLng(25.383, 49.586), camera!!.target)
        assertEquals(17f, camera!!.zoom)
    }

    @Test
    fun aboutUsShowsTheCompanysSectionsAsTextThatExpands() {
        // opened offline, it offers a retry that loads the sections once back online
        val main = logIn("ahmad", "Ahmad@123")
        // Turning the default network off before the screen opens makes its first load fail, so
        // the sections can only arrive through the retry.
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        val screen = fromSideMenu(main, R.string.about_us)
        waitFor(screen, "No internet connection")
        connectivity.setDefaultNetworkActive(true)
        click(screen, R.id.btn_retry)
        val list = screen.findViewById<RecyclerView>(R.id.rec_list)
        // The count of 2 covers only the patient's own hospital's sections; the text checks below
        // confirm which ones they are.
        waitUntil("the sections") { list.adapter?.itemCount == 2 }
        val shown = texts(screen)
        assertTrue(shown, shown.contains("Who we are") && shown.contains("Our vision") && shown.contains("Care that is close to every patient."))
        // HTML shown as text; the other company's section is not his hospital's
        assertFalse(shown, shown.contains("<") || shown.contains("opened in 2010"))
        // findViewHolderForAdapterPosition finds only rows that are laid out, so this relies on
        // the first section being on screen; the !! fails the test otherwise.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val body = row.findViewById<ExpandableTextView>(R.id.tv_desc)
        assertFalse(body.isExpanded)
        // The arrow is the toggle tapped here; expansion is waited for rather than asserted at
        // once, since it need not finish within the click.
        row.findViewById<View>(R.id.lyt_arrow).performClick()
        waitUntil("the section to open") { body.isExpanded }
    }

    @Test
    fun contactUsDialsTheCallCentreAndOpensTheSocialLinks() {
        val screen = open(R.string.contact_us)
        screen.findViewById<View>(R.id.card_call_center).performClick()
        // nextStartedActivity pops the oldest recorded intent, so each click must be followed by
        // exactly one read to keep intents paired with their cards.
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+12025550100", dial.dataString)
        // mapOf keeps insertion order, so the cards are clicked in the order listed.
        val links = mapOf(
            R.id.iv_facebook to "https://www.facebook.com/hospital.example",
            R.id.iv_twitter to "https://twitter.com/hospital_example",
            R.id.iv_instagram to "https://www.instagram.com/hospital.example",
            R.id.iv_youtube to "https://www.youtube.com/@hospital.example",
            R.id.iv_web to "https://www.clinic.example"
        )
        for ((card, link) in links) {
            screen.findViewById<View>(card).performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(link, opened.dataString)
        }
    }

    /** Sets the bars as the user drags them and taps calculate; the results sheet's values, then it closes. */
    private fun calculate(screen: SharedActivity, female: Boolean, age: Int, weight: Int, height: Int, energy: Int): List<String> {
        screen.findViewById<View>(if (female) R.id.rb_female else R.id.rb_male).performClick()
        // Progress is set directly rather than by touch; SeekBar clamps it to its range, which
        // theBarsRefuseValuesOutOfTheirRange depends on.
        listOf(R.id.seek_bar_age to age, R.id.seek_bar_wight to weight, R.id.seek_bar_height to height, R.id.seek_bar_energy to energy)
            .forEach { (bar, value) -> screen.findViewById<SeekBar>(bar).progress = value }
        screen.findViewById<View>(R.id.btn_update).performClick()
        // The sheet is shown through a fragment transaction that commits only once the looper is
        // drained.
        idle()
        // single() both finds the sheet and proves no earlier sheet is still attached, which is
        // why the sheet is dismissed and idled before returning.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<HealthTrackerResultsBottomSheets>().single()
        assertTrue(sheet.dialog!!.isShowing)
        // Values are read in this fixed order, matching the expected lists in the tests: BMR,
        // index, calories, weight, water.
        val shown = listOf(R.id.tv_bmr, R.id.tv_body_fat_index, R.id.tv_calory_intake, R.id.tv_body_weight, R.id.tv_water_intake)
            .map { sheet.requireView().findViewById<TextView>(it).text.toString() }
        sheet.dismiss()
        idle()
        return shown
    }

    @Test
    fun healthTrackerComputesFromTheEnteredValuesAndShowsTheResults() {
        val screen = open(R.string.health_tracker)
        // BMR, body mass index, calories (moderately active), ideal weight, water in litres
        assertEquals(listOf("1270", "22%", "2103", "57", "1.8"), calculate(screen, true, 40, 60, 165, 50))
        assertTrue(Screens.texts(screen.window.decorView).contains("Moderately active"))
    }

    @Test
    fun eachCalculatorFollowsItsFormulaForEveryEnergyFactor() {
        val screen = open(R.string.health_tracker)
        // Only the calorie value changes with the energy bar; each 20-point step adds about 298
        // kcal, e.g. 2342 − 2044 = 298, while the other four results stay the same for the same
        // man.
        val calories = mapOf(10 to "2044", 30 to "2342", 50 to "2640", 70 to "2939", 90 to "3237")
        for ((energy, kcal) in calories) {
            assertEquals(listOf("1649", "23%", kcal, "71", "2.1"), calculate(screen, false, 30, 70, 175, energy))
        }
        assertTrue(texts(screen).contains("Extra active"))
    }

    @Test
    fun theBarsRefuseValuesOutOfTheirRange() {
        val screen = open(R.string.health_tracker)
        // Zero on every bar comes back as each bar's lowest value, read from the labels after the
        // sheet has closed.
        calculate(screen, false, 0, 0, 0, 0)
        val shown = texts(screen)
        assertTrue(shown, shown.contains("Age: 1") && shown.contains("Weight: 10 kg") && shown.contains("Height: 50 cm"))
        // 500 lies past every bar's maximum, so each label shows its upper limit: 100, 200 kg, 220
        // cm.
        calculate(screen, false, 500, 500, 500, 500)
        assertTrue(texts(screen).contains("Age: 100") && texts(screen).contains("Weight: 200 kg") && texts(screen).contains("Height: 220 cm"))
    }
}
