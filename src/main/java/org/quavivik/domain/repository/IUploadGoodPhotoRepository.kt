/*
 * Declares a suspending upload of a good's photo, described by UploadGoodPhotoParams and answered
 * by an UploadGoodPhotoResult flow.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.UploadGoodPhotoParams
import org.quavivik.domain.model.result.UploadGoodPhotoResult

interface IUploadGoodPhotoRepository {
    suspend fun uploadGoodPhoto(params: UploadGoodPhotoParams): Flow<UploadGoodPhotoResult>
}
