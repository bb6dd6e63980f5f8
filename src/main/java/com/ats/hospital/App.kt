/*
 * Sets up process-wide services when the app starts: Fresco image loading with request logging,
 * verbose Fresco logging, and storing the Firebase Cloud Messaging token through DataHelper. The
 * base context is wrapped by the locale delegate before anything else runs. The companion
 * properties are filled only by attachBaseContext and onCreate.
 */
package com.ats.hospital

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.ats.hospital.utils.DataHelper
import com.facebook.common.logging.FLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.listener.RequestLoggingListener
import com.google.firebase.messaging.FirebaseMessaging
import com.zeugmasolutions.localehelper.LocaleHelperApplicationDelegate
import dagger.hilt.android.HiltAndroidApp

// HiltAndroidApp annotation is required for Hilt dependency injection
@HiltAndroidApp(Application::class)
open class App : Hilt_App() {

    /** Gives the application context the language the user chose (LanguageSelectionActivity). */
    private val localeAppDelegate = LocaleHelperApplicationDelegate()

    /**
     * These are lateinit, so reading them before attachBaseContext or onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var appContext: Context
        lateinit var app: App
        lateinit var myBaseContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        app = this

        // Initialize Fresco
        Fresco.initialize(this)

        // Initialize image pipeline config
        run {
            val requestListeners: MutableSet<RequestListener> = HashSet()
            requestListeners.add(RequestLoggingListener())
            ImagePipelineConfig.newBuilder(this@App)
                .setRequestListeners(requestListeners)
                .build()

            // The pipeline config passed here carries RequestLoggingListener, which logs image
            // requests at the verbose level set just below.
            Fresco.initialize(
                this@App,
                ImagePipelineConfig.newBuilder(this@App)
                    .setRequestListeners(requestListeners)
                    .build()
            )
        }

        // Enable verbose logging for image loading
        FLog.setMinimumLoggingLevel(FLog.VERBOSE)

        // Get Firebase Cloud Messaging token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The token arrives asynchronously; a successful task with a null result stores an
                // empty string.
                DataHelper.saveDeviceToken(task.result ?: "")
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // myBaseContext keeps the unwrapped base, not the locale-wrapped context handed to the
        // superclass.
        super.attachBaseContext(localeAppDelegate.attachBaseContext(base))
        myBaseContext = base
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes each configuration change to the locale delegate, so the app context keeps the
        // chosen language.
        localeAppDelegate.onConfigurationChanged(this)
    }

    fun getInstance(): App = this
}
