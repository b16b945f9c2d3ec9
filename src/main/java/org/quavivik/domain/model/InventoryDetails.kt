/*
 * Plain holder for an id, client id, name and list of Good items.
 */
package org.quavivik.domain.model

class InventoryDetails(
    var id: Long,
    var client_id: Long,
    var name: String,
    var goods: List<Good>
)
