/*
 * Carries a mutable email and password, compared by value as a data class.
 */
package org.quavivik.domain.model.params

data class LoginParams(
    var email: String,
    var password: String
)
