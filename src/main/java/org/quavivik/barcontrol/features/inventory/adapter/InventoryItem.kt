/*
 * Sealed row type: each entry wraps either one Inventory or a whole list of Ad values.
 */
package org.quavivik.barcontrol.features.inventory.adapter

import org.quavivik.domain.model.Inventory
import org.quavivik.domain.model.result.Ad

sealed class InventoryItem {
    data class InventoryType(val inventory: Inventory): InventoryItem()

    data class AdType(val ads: List<Ad>): InventoryItem()
}
