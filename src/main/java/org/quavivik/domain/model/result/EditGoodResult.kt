/*
 * Holds one success flag, with data class equality, copy and toString.
 */
package org.quavivik.domain.model.result

data class EditGoodResult(
    val success: Boolean
)
