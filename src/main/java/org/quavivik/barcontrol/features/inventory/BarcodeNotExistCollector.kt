/*
 * Hides the fragment's progress indicator, then opens the not-exist dialog for each emitted
 * barcode string.
 */
package org.quavivik.barcontrol.features.inventory

import kotlinx.coroutines.flow.FlowCollector

class BarcodeNotExistCollector constructor(private val frag:AddScalingFrag): FlowCollector<String> {

    override suspend fun emit(value: String) {
        frag.hideProgress()
        frag.showBarcodeNotExistDialog(value)
    }
}
