/*
 * One setting as a key and a value, for example key language with value ru.
 */
package org.quavivik.domain.model.params

data class UpdateUserSettingParams(
    val key: String,
    val value: String
)
