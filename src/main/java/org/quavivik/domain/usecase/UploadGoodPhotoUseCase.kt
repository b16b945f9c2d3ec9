/*
 * Uploads a good photo by forwarding UploadGoodPhotoParams unchanged to the repository and
 * returning its Flow of UploadGoodPhotoResult; the use case adds no validation, mapping or error
 * handling, so the caller handles every outcome from the Flow.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.UploadGoodPhotoParams
import org.quavivik.domain.model.result.UploadGoodPhotoResult
import org.quavivik.domain.repository.IUploadGoodPhotoRepository

class UploadGoodPhotoUseCase(private val iUploadGoodPhotoRepository: IUploadGoodPhotoRepository) :
    BaseUseCase<UploadGoodPhotoParams, Flow<UploadGoodPhotoResult>> {

    override suspend operator fun invoke(params: UploadGoodPhotoParams): Flow<UploadGoodPhotoResult> {
        return iUploadGoodPhotoRepository.uploadGoodPhoto(params)
    }
}
