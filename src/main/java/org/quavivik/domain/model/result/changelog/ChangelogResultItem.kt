/*
 * Models one changelog entry with its object, barcode, before and after states, timestamps and a
 * derived display time.
 */
package org.quavivik.domain.model.result.changelog

import org.quavivik.domain.util.TimeZoneUtil

data class ChangelogResultItem(
    val id: Int,
    val user: Int,
    val `object`: Int,
    val barcode: String?,
    val before: Before,
    val after: After,
    val createdAt: String,
    val updatedAt: String?,
    val clientGoodId: Int,
) {
    /**
     * Recomputed on every read by reformatting createdAt from the main time format to hours and
     * minutes.
     */
    val date: String
        get() = TimeZoneUtil
            .formatStringDateTimeZone(
                createdAt,
                TimeZoneUtil.TimeFormat.TIME_FORMAT_MAIN,
                TimeZoneUtil.TimeFormat.TIME_FORMAT_HOURS_MINUTES
            )
}
