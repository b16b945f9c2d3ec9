package org.quavivik.barcontrol.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * A gap over 15% of the root height counts as a keyboard, e.g. more than 300px on a 2000px screen.
 */
private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

/**
 * Checks if the keyboard is currently visible on screen
 * Uses the difference between screen height and visible display frame
 * 
 * @return true if keyboard is visible, false otherwise
 */
fun Activity.isKeyboardVisible(): Boolean {
    val r = Rect()
    val activityRoot = getActivityRoot()
    activityRoot.getWindowVisibleDisplayFrame(r)
    val location = IntArray(2)
    getContentRoot().getLocationOnScreen(location)
    val screenHeight = activityRoot.rootView.height
    // Subtracting the content top offset keeps the status and action bars from counting as
    // keyboard height.
    val keypadHeight = screenHeight - r.height() - location[1]
    return keypadHeight > screenHeight * KEYBOARD_MIN_HEIGHT_RATIO
}

/**
 * Gets the root view of the activity
 * 
 * @return The root View of the activity
 */
fun Activity.getActivityRoot(): View {
    return getContentRoot().rootView
}

/**
 * Gets the content root ViewGroup from the activity
 * 
 * @return The content root ViewGroup
 */
private fun Activity.getContentRoot(): ViewGroup {
    return findViewById<ViewGroup>(android.R.id.content)
}
