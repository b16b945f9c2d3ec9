/*
 * Groups a name with a token; as a plain class, its equality is by identity.
 */
package org.quavivik.domain.model.params

class SearchGoodsParams(
    val name: String,
    val token: String
)
