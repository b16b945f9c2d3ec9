/*
 * Groups an id with a token; as a plain class, its equality is by identity.
 */
package org.quavivik.domain.model.params

class DetailsParams(
    val id: String,
    val token: String
)
