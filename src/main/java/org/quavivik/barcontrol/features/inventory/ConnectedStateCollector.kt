/*
 * Switches the fragment's UI between connected and disconnected states for each emitted boolean.
 */
package org.quavivik.barcontrol.features.inventory

import kotlinx.coroutines.flow.FlowCollector

class ConnectedStateCollector(private val frag: AddScalingFrag) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            frag.showConnectedStateUi()
            // Registration for notifications is skipped when the view model holds no device.
            frag.mViewModel.bleDevice?.let { frag.regForNotifications(it) }
        } else {
            frag.showDisconnectedStateUi()
        }
    }
}
