package com.ats.hospital.utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

object FcmHelper {
    /**
     * This returns at once, and the token is saved later when the task completes.
     */
    fun getFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
             OnCompleteListener { task ->
                 try{
                     // A failed task is logged with its exception and returns without saving a
                     // token.
                     if (!task.isSuccessful) {
                         LoggerHelper.error("Fetching FCM registration token failed", task.exception.toString())
                         return@OnCompleteListener
                     }
                     // Get new FCM registration token
                     val token = task.result ?: ""
                     DataHelper.saveDeviceToken(token)
                     LoggerHelper.error(DataHelper.getFirebaseToken())
                 }catch (e:Exception){
                     // "-1" is stored whenever any step throws.
                     DataHelper.saveDeviceToken("-1")
                 }
            })
    }
}
