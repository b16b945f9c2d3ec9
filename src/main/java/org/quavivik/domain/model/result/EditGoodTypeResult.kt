/*
 * Carries only whether a good type edit succeeded.
 */
package org.quavivik.domain.model.result

data class EditGoodTypeResult(
    val success: Boolean
)
