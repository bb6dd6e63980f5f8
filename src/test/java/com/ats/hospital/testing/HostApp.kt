package com.ats.hospital.testing

import android.content.Context
import com.ats.hospital.App
import com.ats.hospital.server.HospitalServer
import com.google.firebase.FirebaseApp

/**
 * The app as the host boots it: App itself, with the backend stand-in (stubs/hospital-server)
 * running on this machine and the app pointed at it, plus what Android does before
 * Application.onCreate and Robolectric does only after it (robolectric#8461): the manifest's
 * FirebaseInitProvider initialises the default FirebaseApp from the app's resources. The device
 * also gets its calendar (DeviceCalendar). Named in robolectric.properties, so every test and the
 * launcher boot it.
 */
class HostApp : App() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        HospitalServer.startForApp()
        FirebaseApp.initializeApp(this)
    }

    override fun onCreate() {
        super.onCreate()
        DeviceCalendar.install(this)
    }
}
