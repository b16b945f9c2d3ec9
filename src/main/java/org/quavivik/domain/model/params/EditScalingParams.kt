/*
 * Carries the fields for editing a scaling entry, with clientGoodId held as a String. The second
 * constructor builds it from an id and an AddScalingParams, keeping only the measure that matches
 * is_full.
 */
package org.quavivik.domain.model.params

class EditScalingParams(
    val barcode: String?,
    val is_full: Boolean,
    val weight: Double?,
    val count: Int?,
    var token: String,
    var clientGoodId: String,
    var measurement_unit: Int,
    var value: Double?,
    val byScaling: Boolean,
) {
    /**
     * Keeps weight only when is_full is false and count only when it is true. For example,
     * is_full=true, weight=2.5 and count=3 give weight=null and count=3. inventory_id is not
     * carried over.
     */
    constructor(id: String, params: AddScalingParams) : this(
        barcode = params.barcode,
        is_full = params.is_full,
        weight = if (params.is_full.not()) params.weight else null,
        count = if (params.is_full) params.count else null,
        token = params.token,
        clientGoodId = id,
        measurement_unit = params.measurement_unit,
        value = params.value,
        byScaling = params.byScaling,
    )
}
