/*
 * Turns each Firebase Cloud Messaging push into a system notification that opens SplashActivity,
 * and stores refreshed registration tokens through DataHelper. A title and body in the data
 * payload win over those in the notification block. sendNotification sits in the companion object,
 * so any code holding a Context can post the same kind of notification. Each call recreates the
 * channel and draws a fresh id from a shared counter, so new notifications never replace earlier
 * ones.
 */
package com.ats.hospital.pushers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.ats.hospital.R
import com.ats.hospital.presenter.ui.activities.SplashActivity
import com.ats.hospital.utils.DataHelper
import com.ats.hospital.utils.LoggerHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        LoggerHelper.error("From: " + remoteMessage.from)

        // These checks only log; the branch below decides what is shown.
        if (remoteMessage.data != null)
            LoggerHelper.error("Message data payload: " + remoteMessage.data)

        if (remoteMessage.notification != null)
            LoggerHelper.error("Message Notification Body: " + remoteMessage.notification!!.body)

        var title = getString(R.string.app_name)
        var message: String

        val data: Map<String, String> = remoteMessage.data!!
        if (data.isNotEmpty()) {
            Log.e("NOTI", "data != null && data.size() > 0")
            // A title or body the data lacks comes from the notification block, else the app name
            // and no text.
            title = data["title"] ?: remoteMessage.notification?.title ?: title
            message = data["body"] ?: remoteMessage.notification?.body ?: ""

            sendNotification(this, title, message)
        } else {
            Log.e("NOTI", "data == null")
            // With an empty data map, both the notification block and its title and body must be
            // present, or these assertions throw.
            title = remoteMessage.notification!!.title!!
            message = remoteMessage.notification!!.body!!

            sendNotification(this, title, message)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LoggerHelper.error("Refreshed token: $token")
        sendRegistrationToServer(token)
    }

    /** The token is kept where login reads it, and reaches the server with the next login. */
    private fun sendRegistrationToServer(token: String) {
        DataHelper.saveDeviceToken(token)
    }

    companion object {
        /**
         * Shared by every call in the process, so ids run 101, 102 and so on; being atomic,
         * concurrent calls still get distinct ids.
         */
        private val c = AtomicInteger(100)
        fun sendNotification(context: Context, title: String, message: String) {
            val intent = Intent(context, SplashActivity::class.java)
            // If SplashActivity is already in the task, the activities above it are closed instead
            // of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
            // there; older versions get a one-shot intent.
            val contentIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT
                )
            }

            try {

                // The channel id here must match the one created below, or the notification has no
                // channel to post to.
                val notificationBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(context, "ksaHospitalsCareware.me")
                        .setSmallIcon(R.mipmap.ic_circle_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(contentIntent)
                        .setWhen(System.currentTimeMillis())
                        .setStyle(NotificationCompat.BigTextStyle().bigText(message))

                val notificationManager =
                    context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(
                    "ksaHospitalsCareware.me",
                    "ksaHospitalsCareware", importance
                )
                mChannel.description = "ksaHospitalsCareware"
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                // Creating a channel whose id already exists keeps its importance as first set, so
                // changing these values won't affect installs that already have the channel.
                notificationManager.createNotificationChannel(mChannel)

                val n = c.incrementAndGet()
                notificationManager.notify(n, notificationBuilder.build())

            } catch (e: Exception) {
                // Any failure while building or posting is printed, and that notification is
                // dropped.
                e.printStackTrace()
            }
        }
    }
}
