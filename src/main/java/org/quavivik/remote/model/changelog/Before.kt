/*
 * Same shape as After; ChangelogResultItem keeps it as the before side.
 */
package org.quavivik.remote.model.changelog

data class Before(
    val deleted: Boolean,
    val data: Data
)
