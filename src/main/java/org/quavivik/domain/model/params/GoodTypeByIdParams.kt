/*
 * Pairs a good type id with a token, both read-only.
 */
package org.quavivik.domain.model.params

class GoodTypeByIdParams(
    val id: Long,
    val token: String,
)
