/*
 * Holds a name, surname and token for an edit; image defaults to null when it is omitted.
 */
package org.quavivik.domain.model.params

class EditParams(
    var name: String,
    var surname: String,
    var image: String? = null,
    var token: String
)
