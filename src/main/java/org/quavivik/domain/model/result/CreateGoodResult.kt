/*
 * Holds one success flag; as a data class, equal flags compare equal.
 */
package org.quavivik.domain.model.result

data class CreateGoodResult(
    val success: Boolean
)
