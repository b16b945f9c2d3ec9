/*
 * Wraps a list of Inventory models under one data field.
 */
package org.quavivik.domain.model.result

import org.quavivik.domain.model.Inventory

class InventoryListResult(
    val data: List<Inventory>
)
