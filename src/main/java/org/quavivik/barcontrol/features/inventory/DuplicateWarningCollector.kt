/*
 * When a duplicate-scaling signal arrives, asks the user in a non-cancelable dialog whether to go
 * on. Yes sends the form again to addOrEdit with the true flag. No closes the dialog and stops the
 * progress indicator. The emitted value is never read.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.barcontrol.R

internal class DuplicateWarningCollector(private val frag: AddScalingFrag) :
    FlowCollector<Boolean> {
    override suspend fun emit(exists: Boolean) {
        AlertDialog.Builder(frag.requireContext())
            .setTitle(R.string.inventory_information)
            .setMessage(R.string.scaling_already_exists_warning)
            .setPositiveButton(R.string.dialog_yes) { di, _ ->
                val params = frag.initParams()
                if (params != null) frag.mViewModel.addOrEdit(params, true)
                di.dismiss()
            }.setCancelable(false)
            .setNegativeButton(R.string.dialog_no) { di, _ ->
                di.dismiss()
                frag.hideProgress()
            }.show()
    }
}
