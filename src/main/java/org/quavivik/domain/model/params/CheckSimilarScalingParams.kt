/*
 * Groups a token, an inventory id and a good id with nullable bottle and good weights and counts.
 */
package org.quavivik.domain.model.params

class CheckSimilarScalingParams(
    val token: String,
    val inventoryId: Long,
    val goodId: Long,
    val bottleWeight: Double?,
    val bottleCount: Int?,
    val goodWeight: Double?,
    val goodCount: Int?,
)
