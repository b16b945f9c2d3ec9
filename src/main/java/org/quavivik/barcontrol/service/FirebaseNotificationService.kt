/*
 * Receives Firebase Cloud Messaging token events and only logs them. When the service is created
 * it asks for the current registration token and logs either the token or the failure. onNewToken
 * logs each refreshed token.
 */
package org.quavivik.barcontrol.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService

class FirebaseNotificationService: FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
        initTokenListener()
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
    }

    private fun initTokenListener() {
        // The token arrives through this listener, not as a return value, so onCreate has returned
        // before any result is logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                // Returning here keeps task.result from being read, because reading the result of
                // a failed Task throws.
                return@addOnCompleteListener
            }

            val token = task.result
            Log.d(TAG, "Token: $token")
        }
    }

    companion object {
        const val TAG = "NotificationService"
    }
}
