/*
 * Wraps a success flag, a message and a list of string key-value pairs.
 */
package org.quavivik.domain.model.result

data class UserSettingsResult(
    val success: Boolean,
    val data: List<Data>,
    val message: String,
) {
    data class Data(
        val key: String,
        val value: String,
    )
}
