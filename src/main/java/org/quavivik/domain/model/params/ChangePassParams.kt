/*
 * Holds a token with old, new and confirmation password strings, all reassignable.
 */
package org.quavivik.domain.model.params

class ChangePassParams(
    var old_password: String,
    var password: String,
    var password_confirmation: String,
    var token: String
)
