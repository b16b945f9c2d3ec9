/*
 * Shows the fragment's progress indicator on each true emission and hides it on false.
 */
package org.quavivik.barcontrol.features.inventory

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(private val frag: AddScalingFrag) : FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        if (visible) frag.showProgress() else frag.hideProgress()
    }
}
