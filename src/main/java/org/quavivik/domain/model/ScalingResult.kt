/*
 * Bundles a list of Scaling entries with an integer total and leftover and totalLiters values.
 */
package org.quavivik.domain.model

import java.io.Serializable

class ScalingResult(
        var total: Int,
        val leftover: Double,
        val totalLiters: Double,
        var scalings: List<Scaling>
) : Serializable
