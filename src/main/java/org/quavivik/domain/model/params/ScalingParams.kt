/*
 * Bundles two string ids, a token and a page number, all read-only.
 */
package org.quavivik.domain.model.params

class ScalingParams(
    val id: String,
    val clientGoodId: String,
    val token: String,
    val page: Int,
)
