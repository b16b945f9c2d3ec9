/*
 * Holds the English, Russian and Armenian names for a good type, with no id.
 */
package org.quavivik.domain.model.params.goodTypeParams

data class GoodTypeParams(
    val name_en: String,
    val name_ru: String,
    val name_hy: String
)
