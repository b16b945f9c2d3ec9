/*
 * Holds an ad with a title and image for each language, and picks the variant that matches the
 * Settings language. Every language must have a title, but the Armenian and Russian images may be
 * null.
 */
package org.quavivik.domain.model.result

import org.quavivik.domain.model.AdPlacement
import org.quavivik.domain.model.LanguageTypeEnum
import org.quavivik.domain.model.Settings

data class Ad(
    val id: Long,
    val createdAt: String,
    val placement: AdPlacement,
    private val imageEn: String,
    private val imageHy: String?,
    private val imageRu: String?,
    val link: Any?,
    val titleEn: String,
    private val titleHy: String,
    private val titleRu: String,
    val updatedAt: String
) {
    /**
     * The when is exhaustive over LanguageTypeEnum, so adding a language breaks compilation until
     * this function and getImage each get a branch for it.
     */
    fun getTitle(settings: Settings): String = when (settings.language) {
        LanguageTypeEnum.ENGLISH -> titleEn
        LanguageTypeEnum.ARMENIAN -> titleHy
        LanguageTypeEnum.RUSSIAN -> titleRu
    }

    // Falls back to the English image when no localized one is set
    fun getImage(settings: Settings): String = when (settings.language) {
        LanguageTypeEnum.ENGLISH -> imageEn
        LanguageTypeEnum.ARMENIAN -> imageHy ?: imageEn
        LanguageTypeEnum.RUSSIAN -> imageRu ?: imageEn
    }
}
