/*
 * Wraps the remote module's list of Good models in a data field.
 */
package org.quavivik.remote.model.good

class GetGoodsResult(
    val data: List<Good>
)
