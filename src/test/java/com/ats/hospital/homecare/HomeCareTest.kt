/*
 * Follows the patient's home-care visits from the drawer to the map where a visit's place is
 * pinned, against a reset HospitalServer store. openVisits builds the list with an
 * ActivityController, so a test can pause, stop, restart and resume it around the map. The
 * location button first starts PermissionActivity for a result. answerLocationPrompt builds that
 * activity from the recorded intent, answers the system prompt and, when the activity finishes,
 * hands its result back to the list. Assertions check the place stored on the visit and the text
 * the list shows once it comes back.
 */
package com.ats.hospital.homecare

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.presenter.ui.activities.LocateOnMapActivity
import com.ats.hospital.presenter.ui.activities.PermissionActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.testing.Flows.next
import com.ats.hospital.testing.Flows.openDrawer
import com.ats.hospital.testing.Flows.tapRow
import com.ats.hospital.testing.Flows.texts
import com.ats.hospital.testing.Flows.waitUntil
import com.ats.hospital.testing.HostApp.Companion.DEVICE_LATITUDE
import com.ats.hospital.testing.HostApp.Companion.DEVICE_LONGITUDE
import com.ats.hospital.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Locale

/** The patient's home-care visits and the place pinned for one on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeCareTest {

    /**
     * Each test starts from the store's reset visits, in which visit 7781 has no stored place yet.
     */
    @Before
    fun freshBackend() = HospitalServer.store.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single throws unless exactly one visit has that appointment number.
     */
    private fun visit(no: Int) = HospitalServer.store.homeCareVisits.single { it.appointmentNo == no }

    /** The drawer's home-care entry; the controller lets the list pause and come back as the map comes and goes. */
    private fun openVisits(): ActivityController<SharedActivity> {
        val main = logIn("ahmad", "Ahmad@123")
        openDrawer(main)
        tapRow(main.findViewById(R.id.rv_side_menu), "Home Care")
        // Built from the drawer's recorded intent, so this controller owns the list's lifecycle.
        val visits = Robolectric.buildActivity(SharedActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val list = visits.get().findViewById<RecyclerView>(R.id.rec_list)
        // Two coming visits are expected in the list.
        waitUntil("the visits") { list.adapter?.itemCount == 2 }
        return visits
    }

    private fun setLocationOf(screen: SharedActivity, service: String) {
        // Only attached rows are searched, and first throws if no row shows the service.
        val list = screen.findViewById<RecyclerView>(R.id.rec_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains(service) }
            .findViewById<View>(R.id.btn_location).performClick()
        idle()
    }

    /** PermissionActivity as the list asked for it: Allow raises the system prompt, which the user answers. */
    private fun answerLocationPrompt(screen: SharedActivity, grant: Boolean): PermissionActivity {
        // Pops the recorded start-for-result; its intent is reused below to deliver the result to
        // the matching request.
        val asked = shadowOf(screen).nextStartedActivityForResult
        val ask = Robolectric.buildActivity(PermissionActivity::class.java, asked.intent).setup().get()
        ask.findViewById<View>(R.id.btn_allow).performClick()
        idle()
        val prompt = shadowOf(ask).lastRequestedPermission
        // Granting before the callback means any permission check made inside it already sees the
        // grant.
        if (grant) shadowOf(ask.application).grantPermissions(*prompt.requestedPermissions)
        val answer = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One answer for each requested permission, all of them the same.
        ask.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(prompt.requestedPermissions.size) { answer })
        idle()
        // Only a finishing PermissionActivity has a result to pass back; when denied it stays open
        // and nothing is delivered.
        if (ask.isFinishing) shadowOf(screen).receiveResult(asked.intent, shadowOf(ask).resultCode, shadowOf(ask).resultIntent)
        return ask
    }

    @Test
    fun thePlacePinnedForAVisitIsStoredAndShownOnTheVisit() {
        val visits = openVisits()
        val screen = visits.get()
        val shown = texts(screen)
        assertTrue(shown, shown.contains("Home nursing visit") && shown.contains("Home location: 24.70010, 46.68020"))
        assertFalse("a done visit is not a coming one", shown.contains("Home blood sample"))

        setLocationOf(screen, "Home nursing visit")
        answerLocationPrompt(screen, grant = true)
        // The list goes to the background while the map is in front, and comes back at the end of
        // the test.
        visits.pause().stop()
        val map = next(screen, LocateOnMapActivity::class.java)
        // The map starts at the device position the test app reports.
        waitUntil("the device's location") { map.selectedLat == DEVICE_LATITUDE && map.selectedLongt == DEVICE_LONGITUDE }
        // the user drags the map to the right and down: the pin in the middle moves north-west
        Screens.drag(map.window.decorView, map.supportFragmentManager.findFragmentById(R.id.map)!!.requireView(), 200f, 100f)
        // Latitude grows as the pin moves north, and longitude shrinks as it moves west.
        waitUntil("the pin to move") { map.selectedLat > DEVICE_LATITUDE }
        assertTrue(map.selectedLongt < DEVICE_LONGITUDE)
        map.findViewById<View>(R.id.btn_confirm_location).performClick()
        waitUntil("the stored place") { visit(7781).latitude != null }
        // The stored place must equal the map's selection to within 1e-9.
        assertEquals(map.selectedLat, visit(7781).latitude!!, 1e-9)
        assertEquals(map.selectedLongt, visit(7781).longitude!!, 1e-9)
        waitUntil("the map to close") { map.isFinishing }

        visits.restart().resume()
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the default locale is, and
        // 5 decimals match the list's text.
        val pinned = "Home location: %.5f, %.5f".format(Locale.ENGLISH, map.selectedLat, map.selectedLongt)
        waitUntil("the place on the visit") { texts(screen).contains(pinned) }
    }

    @Test
    fun theMapOpensOnlyOnceLocationIsAllowed() {
        val screen = openVisits().get()
        setLocationOf(screen, "Home nursing visit")
        val ask = answerLocationPrompt(screen, grant = false)
        assertFalse(ask.isFinishing)
        // generateSequence pops recorded intents until none is left, so every activity started is
        // checked.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.component?.className == LocateOnMapActivity::class.java.name })

        // allowed (in the system settings): the next tap opens the map at once
        shadowOf(ask.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        setLocationOf(screen, "Home physiotherapy")
        val map = next(screen, LocateOnMapActivity::class.java)
        // The map opens for the visit whose row was tapped, 7790, not for the first visit.
        assertEquals(7790L, map.appointment.appointmentNo.toLong())
    }
}
