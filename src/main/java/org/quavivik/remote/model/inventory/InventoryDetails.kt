/*
 * Holds an inventory's id, client id, name and list of goods.
 */
package org.quavivik.remote.model.inventory

import org.quavivik.remote.model.good.Good

class InventoryDetails(
    var id: Long,
    var client_id: Long,
    var name: String,
    var goods: List<Good>
)
