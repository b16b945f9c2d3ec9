/*
 * Product type with three localized names and an average density that is scaled by a factor from
 * Settings.
 */
package org.quavivik.domain.model

class GoodType(
    val id: Long,
    val clientId: Long,
    private var nameEN: String,
    private var nameRU: String,
    private var nameHY: String,
    private val averageDensity: Double,
    val relatedGoodTypeId: Long?,
    val updatedAt: String,
    val createdAt: String
) {

    fun getName(settings: Settings): String = when (settings.language) {
        LanguageTypeEnum.ENGLISH -> nameEN
        LanguageTypeEnum.RUSSIAN -> nameRU
        LanguageTypeEnum.ARMENIAN -> nameHY
    }

    /**
     * Multiplies by settings.density and returns the Double's default text, so 0.8 times 1000.0
     * gives "800.0".
     */
    fun getDensity(settings: Settings): String = (averageDensity * settings.density).toString()
}
