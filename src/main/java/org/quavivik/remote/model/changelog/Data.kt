/*
 * Holds one record's field values, shared by Before and After; nullable fields may be null in
 * either.
 */
package org.quavivik.remote.model.changelog

data class Data(
    val id: Int,
    val user_id: Int,
    val client_id: Int,
    val inventory_id: Int,
    val count: Int?,
    val client_good_id: Int,
    val barcode: String?,
    val measurement_unit: Int,
    val leftover: Int?,
    val is_full: Boolean?,
    val weight: Double?,
    val status: String,
    val added_after_completed: Boolean,
    val withoutBarcodeItem: Boolean,
    val unitItem: Any?,
    val countItem: Any?,
    val created_at: String,
    val updated_at: String?,
    val deleted_at: String?,
    val millilitres: Double?
)
