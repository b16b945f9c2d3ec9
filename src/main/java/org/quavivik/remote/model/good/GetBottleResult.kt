/*
 * Wraps a response: a success flag plus the list of Good records returned.
 */
package org.quavivik.remote.model.good

class GetBottleResult(
    val success: Boolean,
    val data: List<Good>,
)
