/*
 * Passes each non-null device address to the fragment's connectDevice and ignores null emissions.
 */
package org.quavivik.barcontrol.features.inventory

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceAddressCollector(private val frag: AddScalingFrag) :
    FlowCollector<String?> {
    override suspend fun emit(device: String?) {
        if (device!=null) frag.connectDevice(device)
    }
}
