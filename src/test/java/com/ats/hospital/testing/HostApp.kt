package com.ats.hospital.testing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ats.hospital.App
import com.ats.hospital.server.HospitalServer
import com.google.firebase.FirebaseApp
import com.oppwa.mobile.connect.service.ConnectService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as the host boots it: App itself, with the backend stand-in (stubs/hospital-server)
 * running on this machine and the app pointed at it, plus what Android does before
 * Application.onCreate and Robolectric does only after it (robolectric#8461): the manifest's
 * FirebaseInitProvider initialises the default FirebaseApp from the app's resources, and
 * java.io.tmpdir is the app's cache folder; each app starts as a new process would (FileProvider's
 * roots are read again); the device's GPS has a fix (DEVICE_LATITUDE, DEVICE_LONGITUDE). The device
 * has its calendar (DeviceCalendar). The app's own bound service (the payment SDK's ConnectService)
 * is bound as on a device. The host
 * has no web engine: a screen's WebView reports each page it is asked to load as loaded. Named in
 * robolectric.properties, so every test and the launcher boot it.
 */
class HostApp : App() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        HospitalServer.startForApp()
        FirebaseApp.initializeApp(this)
        System.setProperty("java.io.tmpdir", base.cacheDir.absolutePath)
        // each app is a new process: the roots FileProvider keeps per authority are found again
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                        Screens.find(v) { it is WebView }?.let { shadowOf(it as WebView).performSuccessfulPageLoadClientCallbacks() }
                    }
                }, true)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun onCreate() {
        super.onCreate()
        DeviceCalendar.install(this)
        val payment = Intent(this, ConnectService::class.java)
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(payment, payment.component,
            Robolectric.setupService(ConnectService::class.java).onBind(payment))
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
