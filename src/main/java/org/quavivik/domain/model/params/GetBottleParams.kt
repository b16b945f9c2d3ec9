/*
 * Holds a non-null barcode and a token that can be reassigned.
 */
package org.quavivik.domain.model.params

class GetBottleParams(
    val barcode: String,
    var token: String
)
