/*
 * Holds one scaling record with ids, nullable count, barcode, weight and liters, timestamps,
 * status and unit, and implements java.io.Serializable.
 */
package org.quavivik.remote.model.scaling

import java.io.Serializable

class Scaling(
    var id: Long,
    var user_id: Long,
    var client_id: Long,
    var inventory_id: Long,
    var count: String?,
    var barcode: String?,
    var is_full: Boolean?,
    var weight: Double?,
    var created_at: String,
    var updated_at: String?,
    var deleted_at: String?,
    var total_liters: Double?,
    var status: String,
    val added_after_completed: Boolean,
    var measurement_unit: Int,
    var leftover: Int?
): Serializable
