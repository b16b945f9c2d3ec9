/*
 * Data class holding a single file path string for a good photo.
 */
package org.quavivik.domain.model.result

data class UploadGoodPhotoResult(
    val filePath: String
)
