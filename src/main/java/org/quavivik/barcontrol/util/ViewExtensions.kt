/*
 * Holds small UI helpers: reading EditText text as a non-null string and stretching a
 * BottomSheetDialog to full height. It also sizes a bottom sheet fragment to a share of the screen
 * plus the navigation bar, and shows a DialogFragment only when no fragment with its tag is
 * already attached. The sizing helper gets its navigation bar height by comparing the display's
 * usable and real heights.
 */
package org.quavivik.barcontrol.util

import android.app.Dialog
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.Display
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.quavivik.barcontrol.R

fun EditText.getTextOrEmpty() = text?.toString() ?: ""

/**
 * Works only on a BottomSheetDialog; any other Dialog throws IllegalStateException through
 * error().
 */
fun Dialog.setFullScreen(skipCollapsed: Boolean = true){
    if (this is BottomSheetDialog) {
        lifecycleScope.launch {
            // Waits until the dialog's lifecycle is STARTED. If the design_bottom_sheet container
            // isn't found, the dialog is left unchanged.
            whenStarted {
                val bottomSheet = findViewById<ViewGroup?>(R.id.design_bottom_sheet)?: return@whenStarted
                bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                bottomSheet.clipToOutline = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = skipCollapsed
            }
        }
    } else {
        error("Dialog must be a BottomSheetBottomSheetDialog.")
    }
}

/**
 * Requires the fragment's context to be an AppCompatActivity and its view to exist, otherwise the
 * cast or requireView throws. Dividing by 100F keeps the percentage from being cut to 0 by integer
 * division. For example, 50 percent of 2000 px plus a 120 px bar gives 1120.
 */
fun BottomSheetDialogFragment.setPeekHeight(percentageH: Int){
    val activity = context as AppCompatActivity
    activity.windowManager.defaultDisplay?.let { d ->
        val navigationBarHeight = getNavigationBarHeight(d)
        requireView().layoutParams = requireView().layoutParams.apply {
            this.height = (Resources.getSystem().displayMetrics.heightPixels * (percentageH / 100F) + navigationBarHeight).toInt()
        }
    }
}

/**
 * Treats the gap between the real and usable display heights as the navigation bar, returning 0
 * when there is no gap.
 */
private fun getNavigationBarHeight(display: Display): Int {
    val usableDisplayMetrics = DisplayMetrics()
    display.getMetrics(usableDisplayMetrics)
    val usableHeight = usableDisplayMetrics.heightPixels

    val realDisplayMetrics = DisplayMetrics()
    display.getRealMetrics(realDisplayMetrics)
    val realHeight = realDisplayMetrics.heightPixels

    return if (realHeight > usableHeight) realHeight - usableHeight else 0

}

/**
 * Does nothing if a fragment with this tag is already attached.
 */
fun DialogFragment.showIfNotShown(fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.findFragmentByTag(tag) == null) {
        // Tries a synchronous show after flushing queued transactions. If either call throws
        // IllegalStateException, it falls back to the asynchronous show.
        try {
            fragmentManager.executePendingTransactions()
            showNow(fragmentManager, tag)
        } catch (e: IllegalStateException) {
            show(fragmentManager, tag)
        }
    }
}
