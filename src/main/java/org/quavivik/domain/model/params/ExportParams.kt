/*
 * Holds a token, an id, an extended flag and an Int sort code, all mutable.
 */
package org.quavivik.domain.model.params

class ExportParams(
    var token: String,
    var id: Long,
    var extended: Boolean,
    var sort: Int
)
