/*
 * Pairs a token with a list of ads ids, compared by value.
 */
package org.quavivik.domain.model.params

data class MakeAdsSeenBody (
    val token: String,
    val adsIds: List<Long>
)
