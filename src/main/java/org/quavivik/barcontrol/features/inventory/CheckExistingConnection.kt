/*
 * Suspend extension on the fragment that delegates to its check for an already connected device.
 */
package org.quavivik.barcontrol.features.inventory

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun AddScalingFrag.checkExistingConnection(collector: FlowCollector<Boolean>) {
    checkForExistingConnectedDevice()
}
