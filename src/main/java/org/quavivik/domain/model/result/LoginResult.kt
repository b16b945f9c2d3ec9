/*
 * Bundles a token string with a User as one login outcome.
 */
package org.quavivik.domain.model.result

import org.quavivik.domain.model.User

data class LoginResult(
    val token: String,
    val user: User
)
