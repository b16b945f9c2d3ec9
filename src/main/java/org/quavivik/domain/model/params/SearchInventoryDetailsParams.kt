/*
 * Groups an id, a query string and a token, all read-only.
 */
package org.quavivik.domain.model.params

class SearchInventoryDetailsParams(
    val id: String,
    val query: String,
    val token: String
)
