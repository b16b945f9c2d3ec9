/*
 * Carries the fields for adding a scaling entry: identifiers, barcode, the is_full flag, weight or
 * count, token, unit code and value. The unit is stored as an Int, and a second constructor also
 * accepts a MeasurementUnit.
 */
package org.quavivik.domain.model.params

import org.quavivik.domain.model.MeasurementUnit

class AddScalingParams(
    val inventory_id: Long?,
    val clientGoodId: Long?,
    val barcode: String?,
    val is_full: Boolean,
    val weight: Double?,
    val count: Int?,
    var token: String,
    val measurement_unit: Int,
    val value: Double?,
    val byScaling: Boolean,
) {
    /**
     * Stores measurementUnit.value in measurement_unit, so callers holding a MeasurementUnit don't
     * have to convert it themselves.
     */
    constructor(
        inventory_id: Long?,
        clientGoodId: Long?,
        barcode: String?,
        is_full: Boolean,
        weight: Double?,
        count: Int?,
        token: String,
        measurementUnit: MeasurementUnit,
        value: Double?,
        byScaling: Boolean,
    ) : this(
        inventory_id = inventory_id,
        clientGoodId = clientGoodId,
        barcode = barcode,
        is_full = is_full,
        weight = weight,
        count = count,
        token = token,
        measurement_unit = measurementUnit.value,
        value = value,
        byScaling = byScaling,
    )
}
