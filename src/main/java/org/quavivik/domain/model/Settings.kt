/*
 * Preference values for weight, volume and density bases, autosave and language, plus constant
 * string keys.
 */
package org.quavivik.domain.model

data class Settings(
        var weight: Int,
        var volume: Int,
        var density: Int,
        var autoSave: Boolean = true,
        var language: LanguageTypeEnum = LanguageTypeEnum.ENGLISH,
) {

    /**
     * Picks between caller-supplied labels: weight 1000 returns first, while 500 or 1 returns
     * second. The volume and density helpers work the same way, testing for 1000 and 1.
     */
    fun getWeightSign(first: String, second: String) = if(weight == 1_000) first else second

    fun getVolumeSign(first: String, second: String) = if(volume == 1_000) first else second

    fun getDensitySign(first: String, second: String) = if(density == 1) first else second

    companion object {
        const val WEIGHT_KEY = "weight"
        const val VOLUME_KEY = "volume"
        const val LANGUAGE_KEY = "language"
        const val AUTOSAVE_KEY = "autosave"
        const val GRAM_KEY = "gram"
        const val KILOGRAM_KEY = "kilogram"
        const val LITER_KEY = "liter"
        const val MILLILITER_KEY = "milliliter"
    }
}
