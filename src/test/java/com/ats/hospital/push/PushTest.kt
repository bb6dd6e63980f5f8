/*
 * Tests that MyFirebaseMessagingService turns incoming messages into notifications and stores a
 * renewed device token so the next login sends it to the backend. Each test starts from a reset
 * backend store. deliver() builds a new service instance through Robolectric and passes it a
 * RemoteMessage made from a raw bundle. shown() then reads back what reached the shadow
 * NotificationManager. The token test calls onNewToken before logIn, because the token must
 * already be stored when the login request goes out.
 */
package com.ats.hospital.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.ats.hospital.App
import com.ats.hospital.presenter.ui.activities.SplashActivity
import com.ats.hospital.pushers.MyFirebaseMessagingService
import com.ats.hospital.server.HospitalServer
import com.ats.hospital.testing.Flows.logIn
import com.ats.hospital.utils.DataHelper
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pushes the messaging host hands to MyFirebaseMessagingService, and the device token it renews. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushTest {

    /**
     * Resets the shared backend store before every test, so sessions and records from one test
     * never reach the next.
     */
    @Before
    fun freshBackend() = HospitalServer.store.reset()

    /**
     * This is a getter, so every access fetches the application context of the running test
     * instead of holding one across tests.
     */
    private val app: App get() = ApplicationProvider.getApplicationContext()

    /** The service as the host starts it, and a message as Firebase hands it over: its wire bundle. */
    private fun deliver(vararg fields: Pair<String, String>) {
        // create() runs the service's onCreate first. Each call makes a new instance, so nothing
        // held in the service carries over between deliveries.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Kotlin arrays hash by identity, so every vararg array gets its own hashCode. Separate
        // deliveries therefore normally carry different message ids, even when their fields are
        // equal.
        val bundle = Bundle().apply { putString("from", "1234567890"); putString("google.message_id", "0:${fields.hashCode()}") }
        // Caller fields go in after the fixed keys. The "gcm.notification.*" keys with "gcm.n.e"
        // set to "1" make up the notification block that the later tests rely on.
        fields.forEach { (key, value) -> bundle.putString(key, value) }
        service.onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Reads every notification posted through the shadow manager during this test.
     */
    private fun shown(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aPushIsShownWithItsTitleAndBodyAndItsTapOpensTheApp() {
        // Only plain data keys "title" and "body" are sent here, with no notification block, and
        // the service still has to show them.
        deliver("title" to "Lab result ready", "body" to "Your blood count result is ready.")
        val notification = shown().single()
        assertEquals("Lab result ready", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your blood count result is ready.", notification.extras.getString(Notification.EXTRA_TEXT))
        // The channel id is matched exactly, so renaming the channel in the service breaks this
        // test.
        assertEquals("ksaHospitalsCareware.me", notification.channelId)
        // Firing the content PendingIntent makes Robolectric record the activity it starts, which
        // the next line reads.
        notification.contentIntent.send()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNotificationPayloadIsShownTooEachPushUnderANewId() {
        // Two deliveries follow: first a data-only message, then one whose title and text come
        // only from the notification block.
        deliver("title" to "Appointment booked", "body" to "Cardiology, 20-12-2026 10:00")
        deliver("gcm.notification.title" to "Clinic closed", "gcm.notification.body" to "The clinic is closed on Friday.", "gcm.n.e" to "1")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val closed = shown().single { it.extras.getString(Notification.EXTRA_TITLE) == "Clinic closed" }
        assertEquals("The clinic is closed on Friday.", closed.extras.getString(Notification.EXTRA_TEXT))
        // Posting again under the same id would replace the first notification, so a count of 2
        // proves each push got a new id.
        assertEquals("two ids, so the second did not replace the first", 2, manager.size())
    }

    @Test
    fun aDataPushTakesTheTitleAndBodyItLacksFromItsNotificationBlock() {
        // The data part carries only "type", so the title and text can only come from the
        // notification block.
        deliver("type" to "lab", "gcm.notification.title" to "Lab result ready", "gcm.notification.body" to "Your blood count result is ready.", "gcm.n.e" to "1")
        val notification = shown().single()
        assertEquals("Lab result ready", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your blood count result is ready.", notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun aNewTokenIsKeptAndSentWithTheNextLogin() {
        // onNewToken is called directly on a freshly created service, the same entry point the
        // messaging host uses when it renews the token.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("device-token-42")
        assertEquals("device-token-42", DataHelper.getFirebaseToken())
        logIn("ahmad", "Ahmad@123")
        // The last session the backend recorded is the one that logIn just created, and its
        // deviceToken must be the renewed token.
        assertEquals("device-token-42", HospitalServer.store.sessions().last().deviceToken)
    }
}
