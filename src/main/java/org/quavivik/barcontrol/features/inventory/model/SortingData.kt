/*
 * Pairs an integer filter code with the id of the inventory it applies to.
 */
package org.quavivik.barcontrol.features.inventory.model

data class SortingData(
    val filter: Int,
    val inventoryId: String
)
