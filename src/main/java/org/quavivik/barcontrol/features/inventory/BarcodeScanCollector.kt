/*
 * Handles each scanned barcode. A non-blank code takes focus off the barcode field and asks the
 * view model to look up the bottle. A blank code only hides the keyboard.
 */
package org.quavivik.barcontrol.features.inventory

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.domain.model.params.GetBottleParams

internal class BarcodeScanCollector(private val frag: AddScalingFrag) : FlowCollector<String> {
    override suspend fun emit(barcode: String) {
        Log.d(AddScalingFrag.TAG, "collectData:  ------------> Barcode Scanner Result: -----> $barcode \n")
        if (barcode.isNotBlank()) {
            frag.mBinding.inputBarcode.clearFocus()
            frag.mViewModel.getBottle(GetBottleParams(barcode, ""))
        } else {
            frag.mBinding.inputBarcode.hideKeyboard(frag.requireContext())
        }
    }
}
