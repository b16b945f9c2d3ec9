/*
 * Holds the English, Russian and Armenian names, plus the id of the good type being edited.
 */
package org.quavivik.domain.model.params.goodTypeParams

data class GoodTypeEditParams(
    val name_en: String,
    val name_ru: String,
    val name_hy: String,
    val id: Long
)
