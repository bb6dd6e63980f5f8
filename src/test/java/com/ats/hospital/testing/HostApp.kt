package com.ats.hospital.testing

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.ats.hospital.App
import com.ats.hospital.server.HospitalServer
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The app as the host boots it: App itself, with the backend stand-in (stubs/hospital-server)
 * running on this machine and the app pointed at it, plus what Android does before
 * Application.onCreate and Robolectric does only after it (robolectric#8461): the manifest's
 * FirebaseInitProvider initialises the default FirebaseApp from the app's resources; and the
 * device's GPS has a fix (DEVICE_LATITUDE, DEVICE_LONGITUDE). Named in robolectric.properties,
 * so every test and the launcher boot it.
 */
class HostApp : App() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        HospitalServer.startForApp()
        FirebaseApp.initializeApp(this)
    }

    override fun onCreate() {
        super.onCreate()
        shadowOf(getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = DEVICE_LATITUDE
            longitude = DEVICE_LONGITUDE
            time = System.currentTimeMillis()
        })
    }

    companion object {
        const val DEVICE_LATITUDE = 24.6877
        const val DEVICE_LONGITUDE = 46.7219
    }
}
