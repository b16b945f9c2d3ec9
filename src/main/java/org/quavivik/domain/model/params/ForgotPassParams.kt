/*
 * Data class wrapping one email, with field-based equality and copy.
 */
package org.quavivik.domain.model.params

data class ForgotPassParams(
    val email: String
)
