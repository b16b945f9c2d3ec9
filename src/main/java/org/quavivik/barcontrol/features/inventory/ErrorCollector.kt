/*
 * Turns each non-null error result into an indefinite snackbar on the fragment's root view, and
 * logs the user out when the error code is 401.
 */
package org.quavivik.barcontrol.features.inventory

import android.util.Log
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.util.snack
import org.quavivik.domain.model.result.ErrorResult

class ErrorCollector(private val frag: AddScalingFrag) : FlowCollector<ErrorResult?> {
    override suspend fun emit(value: ErrorResult?) {
        // The log call runs before the null check, so a null emission still logs a null message.
        Log.d(AddScalingFrag.TAG, "collectData: error ${value?.message}")
        if (value != null) {
            // show error
            frag.hideProgress()
            frag.mBinding.root.snack(
                value.message,
                actionText = frag.getString(R.string.label_hide),
                length = Snackbar.LENGTH_INDEFINITE
            )

            // Logout happens after the snackbar is requested, so the message is shown before the
            // fragment's logout routine runs.
            if (value.code == 401) {
                frag.logOutUser()
            }
        }
    }
}
