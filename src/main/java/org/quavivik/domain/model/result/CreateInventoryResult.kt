/*
 * Returns the created Inventory item with a success flag, without extending BaseResult.
 */
package org.quavivik.domain.model.result

import org.quavivik.domain.model.Inventory

class CreateInventoryResult(
    val success: Boolean,
    val item: Inventory
)
