/*
 * Wraps the InventoryDetails list under one data field, a plain class.
 */
package org.quavivik.remote.model.inventory

class InventoryDetailsResult(
    val data: List<InventoryDetails>
)
