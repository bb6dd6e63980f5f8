package com.ats.hospital.testing

import android.content.Context
import com.ats.hospital.App
import com.google.firebase.FirebaseApp

/**
 * The app as the host boots it: App itself, plus what Android does before Application.onCreate
 * and Robolectric does only after it (robolectric#8461): the manifest's FirebaseInitProvider
 * initialises the default FirebaseApp from the app's resources. Named in robolectric.properties.
 */
class HostApp : App() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        FirebaseApp.initializeApp(this)
    }
}
