/*
 * Maps language codes to enum constants; lookup needs an exact code match and falls back to
 * ENGLISH otherwise.
 */
package org.quavivik.domain.model

import java.io.Serializable

enum class LanguageTypeEnum(val value: String) : Serializable {

    ENGLISH("en"),
    ARMENIAN("hy"),
    RUSSIAN("ru");

    companion object {
        fun getTypeBy(value: String) : LanguageTypeEnum = values().find { it.value == value } ?: ENGLISH
    }
}
