/*
 * Holds a mutable error message and a nullable code that defaults to zero.
 */
package org.quavivik.domain.model.result

class ErrorResult (
    var message: String,
    var code: Int? = 0
)
