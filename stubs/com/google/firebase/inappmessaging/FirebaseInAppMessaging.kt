// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (Firebase In-App Messaging),
// which no registry serves here: it shows no message, it only records the events the app triggers.
package com.google.firebase.inappmessaging

import java.util.Collections

class FirebaseInAppMessaging private constructor() {

    companion object {
        private val sharedInstance by lazy { FirebaseInAppMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = sharedInstance
    }

    private val events = Collections.synchronizedList(mutableListOf<String>())

    /** The events triggered so far, oldest first. */
    val triggeredEvents: List<String>
        get() = synchronized(events) { events.toList() }

    fun triggerEvent(eventName: String) {
        events.add(eventName)
    }
}
