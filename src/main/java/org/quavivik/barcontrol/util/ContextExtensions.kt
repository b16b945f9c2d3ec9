/*
 * Helpers on Context and Fragment build a Spannable by splicing CharSequence arguments into the
 * "%s" slots of a string resource, switch the locale configuration, show a two-button alert, check
 * runtime permissions and open a URL with ACTION_VIEW. The Fragment overload goes through
 * requireContext, so it needs an attached fragment.
 */
package org.quavivik.barcontrol.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import java.util.Locale

fun Fragment.getSpannableString(
    @StringRes id: Int,
    vararg spans: CharSequence
): Spannable = requireContext().getSpannableString(id, *spans)

/**
 * Appending each span as a CharSequence keeps its styling, which plain getString formatting would
 * lose.
 */
fun Context.getSpannableString(@StringRes id: Int, vararg spans: CharSequence): Spannable {
    var str = getString(id)

    return SpannableStringBuilder().apply {
        // The slot count is the number of split parts minus one. For example, "a %s b %s" splits
        // into 3 parts, so exactly 2 spans are needed. A mismatch logs the problem and returns an
        // empty builder.
        if (spans.size != str.split("%s").size - 1) {
            Log.e("formatSpannable", "cannot format '${this@getSpannableString}' with ${spans.size} arguments")
        } else if (str.contains("%s")) {
            // Replace each "%s" in order with the matching span
            var index = 0
            while (str.contains("%s")) {
                val substring = str.substring(0, str.indexOf("%s"))
                append(substring)
                append(spans[index])
                // Skipping the two-character marker lets the next pass find the following slot.
                str = str.substring(str.indexOf("%s") + 2)
                index++
            }

            if (str.isNotEmpty()) {
                append(str)
            }
        } else {
            append(str)
        }


    }
}

/**
 * This sets both the JVM default locale and the configuration locale. Callers must use the
 * returned context to get resources in the new locale.
 */
fun Context.applyNewLocale(locale: Locale): Context = with(resources.configuration) {
    Locale.setDefault(locale)
    setLocale(locale)
    createConfigurationContext(this)
}

fun Context.showAlert(
    @StringRes titleId: Int,
    @StringRes descriptionId: Int? = null,
    @StringRes positiveButtonTextId: Int,
    @StringRes negativeButtonTextId: Int? = null,
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
) {
    AlertDialog.Builder(this)
        .setTitle(getString(titleId))
        .setMessage(descriptionId?.run { getString(descriptionId) } ?: "")
        .setCancelable(true)
        .setNegativeButton(negativeButtonTextId?.run { getString(this) } ?: "") { _, _ ->
            negativeAction()
        }
        .setPositiveButton(getString(positiveButtonTextId)) { _, _ ->
            positiveAction()
        }
        .create()
        .show()
}

/**
 * An empty array yields true, because all() over no elements is true.
 */
fun Context.hasPermissions(permissions: Array<String>) =
    permissions.all {
        ActivityCompat.checkSelfPermission(
            this, it
        ) == PackageManager.PERMISSION_GRANTED
    }

/**
 * Failures, such as no activity being able to handle the intent, are logged instead of thrown.
 */
fun Context.openUrlInBrowser(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (ex: Exception) {
        Log.e("openUrlInBrowser", ex.message ?: "")
    }
}
