/*
 * Pairs a search string with a token, both read-only.
 */
package org.quavivik.domain.model.params

class GoodTypesParams(
    val search: String,
    val token: String,
)
