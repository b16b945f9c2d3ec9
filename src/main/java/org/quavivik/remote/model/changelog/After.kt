/*
 * Holds the after side of a change: a deletion flag plus record fields.
 */
package org.quavivik.remote.model.changelog

data class After(
    val deleted: Boolean,
    val data: Data
)
