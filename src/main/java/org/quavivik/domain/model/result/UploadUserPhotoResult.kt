/*
 * Carries one file path string, with data class equality and copy.
 */
package org.quavivik.domain.model.result

data class UploadUserPhotoResult(
    val filePath: String
)
