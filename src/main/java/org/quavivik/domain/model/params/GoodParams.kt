/*
 * Holds a good's fields plus a token, storing the measurement unit as an Int. The secondary
 * constructor takes a MeasurementUnit and stores its value, so callers may pass either form. As a
 * data class, equality and copy cover all thirteen properties.
 */
package org.quavivik.domain.model.params

import org.quavivik.domain.model.MeasurementUnit

data class GoodParams(
    var name_en: String,
    var name_ru: String,
    var name_hy: String,
    var goods_type_id: Long,
    var barcode: String?,
    var density: Double? = null,
    var litrage: Double? = null,
    val measurement_unit: Int,
    var weight_empty: Double? = null,
    var weight_full: Double? = null,
    var token: String,
    var image: String? = null,
    var id: Long?,
) {
    /**
     * Unlike the primary constructor, this one gives density, litrage, weight_empty and
     * weight_full no defaults, so they must be passed; only image defaults to null.
     */
    constructor(
        name_en: String,
        name_ru: String,
        name_hy: String,
        goods_type_id: Long,
        barcode: String?,
        density: Double?,
        litrage: Double?,
        measurement_unit: MeasurementUnit,
        weight_empty: Double?,
        weight_full: Double?,
        token: String,
        image: String? = null,
        id: Long?
    ) : this(
        name_en = name_en,
        name_ru = name_ru,
        name_hy = name_hy,
        goods_type_id = goods_type_id,
        barcode = barcode,
        density = density,
        litrage = litrage,
        measurement_unit = measurement_unit.value,
        weight_empty = weight_empty,
        weight_full = weight_full,
        token = token,
        image = image,
        id = id,
    )
}
