/*
 * Pairs one record's Before and After snapshots with entry identifiers and timestamps.
 */
package org.quavivik.remote.model.changelog

data class ChangelogResultItem(
    val id: Int,
    val user: Int,
    val `object`: Int,
    val barcode: String?,
    val before: Before,
    val after: After,
    val created_at: String,
    val updated_at: String?,
    val client_good_id: Int
)
