/*
 * Singleton function object that creates a new BLE scan results adapter on every call.
 */
package org.quavivik.barcontrol.features.inventory

import org.quavivik.barcontrol.features.inventory.adapter.BleScanResultsAdapter

object ResultsAdapterFactory : () -> BleScanResultsAdapter {
    override fun invoke(): BleScanResultsAdapter {
        return BleScanResultsAdapter()
    }
}
