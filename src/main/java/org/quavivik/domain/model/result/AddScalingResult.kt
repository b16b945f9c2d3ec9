/*
 * A scaling outcome whose bottle weight, bottle count and leftover default to null.
 */
package org.quavivik.domain.model.result

data class AddScalingResult(
    override val success: Boolean,
    val bottleWeight: Double? = null,
    val bottleCount: Int? = null,
    val leftover: Double? = null
) : BaseResult(success)
