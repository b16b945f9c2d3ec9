/*
 * Uploads a user photo by passing UploadUserPhotoParams unchanged to the repository and returning
 * its Flow of UploadUserPhotoResult; no validation, mapping or error handling happens here, so
 * every outcome is left to whoever collects the Flow.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.UploadUserPhotoParams
import org.quavivik.domain.model.result.UploadUserPhotoResult
import org.quavivik.domain.repository.IUploadUserPhotoRepository

class UploadUserPhotoUseCase(private val iUploadUserPhotoRepository: IUploadUserPhotoRepository) :
    BaseUseCase<UploadUserPhotoParams, Flow<UploadUserPhotoResult>> {

    override suspend operator fun invoke(params: UploadUserPhotoParams): Flow<UploadUserPhotoResult> {
        return iUploadUserPhotoRepository.uploadUserPhoto(params)
    }
}
