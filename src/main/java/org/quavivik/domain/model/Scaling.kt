/*
 * One scaling entry tied to user, client and inventory ids, with optional measurement fields and
 * raw timestamps. Derived properties reformat createdAt through TimeZoneUtil and widen the raw
 * integer leftover to Double. An entry counts as deleted when its deletion stamp is present and
 * non-empty.
 */
package org.quavivik.domain.model

import java.io.Serializable

import org.quavivik.domain.util.TimeZoneUtil

class Scaling(
        var id: Long,
        var userId: Long,
        var clientId: Long,
        var inventoryId: Long,
        var count: String?,
        var barcode: String?,
        var isFull: Boolean?,
        var weight: Double?,
        var createdAt: String,
        var updatedAt: String?,
        var deletedAt: String?,
        var totalLiters: Double?,
        var status: String,
        val addedAfterCompleted: Boolean,
        var measurementUnit: MeasurementUnit,
        private var leftoverRaw: Int?,
) : Serializable {

    val formattedDate: String
        get() = TimeZoneUtil.formatStringDateTimeZone(
            createdAt,
            TimeZoneUtil.TimeFormat.TIME_FORMAT_MAIN,
            TimeZoneUtil.TimeFormat.TIME_FORMAT_HOURS_MINUTES
        )

    val leftover : Double?
        get() {
            return leftoverRaw?.toDouble()
        }

    val isDeleted: Boolean
        get() = !deletedAt.isNullOrEmpty()
}
