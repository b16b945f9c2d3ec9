package org.quavivik.barcontrol.util

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import org.quavivik.barcontrol.R

/**
 * Shows a Snackbar with customizable message, duration, and action
 * 
 * @param message The message to display
 * @param length Duration of the Snackbar (Snackbar.LENGTH_SHORT or Snackbar.LENGTH_LONG)
 * @param actionText Text for the optional action button
 * @param action Optional click listener for the action button
 * @param isError Whether this message represents an error (changes styling)
 * @return The created Snackbar instance
 */
fun View.snack(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT,
    actionText: String = "",
    action: ((Snackbar) -> Unit)? = { it.dismiss() },
    isError: Boolean = false,
): Snackbar {
    // With the default action, actionText "" leaves the action button hidden; pass null to add no
    // action at all.
    val snackBar = Snackbar.make(this, message, length)
    val snackBarView = snackBar.view
    val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
    // Caps the message at three lines.
    textView.maxLines = 3
    // The listener gets the Snackbar so callers can dismiss it or act on it.
    action?.let { snackBar.setAction(actionText) { action(snackBar) } }
    if (isError)
        snackBar.let {
            it.setBackgroundTint(ContextCompat.getColor(it.context, R.color.snackbar_color_error))
        }
    else
        snackBar.let {
            it.setBackgroundTint(ContextCompat.getColor(it.context, R.color.snackbar_color_success))
        }
    snackBar.let {
        // The action text is white on both the error and success backgrounds.
        it.setActionTextColor(ContextCompat.getColor(it.context, R.color.white))
        it.show()
    }
    return snackBar
}
