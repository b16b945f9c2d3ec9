/*
 * Pairs an exported file's path with a flag saying whether the export succeeded.
 */
package org.quavivik.domain.model.result

data class ExportFileResult(
    val path: String,
    val success: Boolean
)
