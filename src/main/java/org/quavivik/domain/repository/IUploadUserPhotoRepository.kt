/*
 * Declares a suspending upload of a user's photo, described by UploadUserPhotoParams and answered
 * by an UploadUserPhotoResult flow.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.UploadUserPhotoParams
import org.quavivik.domain.model.result.UploadUserPhotoResult

interface IUploadUserPhotoRepository {
    suspend fun uploadUserPhoto(params: UploadUserPhotoParams): Flow<UploadUserPhotoResult>
}
