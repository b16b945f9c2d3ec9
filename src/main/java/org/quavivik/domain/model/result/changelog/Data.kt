/*
 * Holds one changelog record: integer ids, a nullable count, barcode, weight and millilitres, a
 * status string and timestamp strings. The leftover arrives as a private nullable integer.
 */
package org.quavivik.domain.model.result.changelog

import org.quavivik.domain.model.MeasurementUnit

data class Data(
    val id: Int,
    val userId: Int,
    val clientId: Int,
    val inventoryId: Int,
    val count: Int?,
    val clientGoodId: Int,
    val barcode: String?,
    val measurementUnit: MeasurementUnit,
    private val leftoverRaw: Int?,
    val isFull: Boolean?,
    val weight: Double?,
    val status: String,
    val addedAfterCompleted: Boolean,
    val withoutBarcodeItem: Boolean,
    val unitItem: Any?,
    val countItem: Any?,
    val createdAt: String,
    val updatedAt: String?,
    val deletedAt: String?,
    val millilitres: Double?
) {
    /**
     * Widens the private integer leftover to a Double, so null stays null and a raw 3 becomes 3.0.
     */
    fun getLeftover(): Double? = leftoverRaw?.toDouble()
}
