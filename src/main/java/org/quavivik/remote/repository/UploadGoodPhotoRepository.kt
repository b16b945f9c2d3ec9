/*
 * Uploads a good's photo as a multipart part through the remote API and emits the upload result.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import org.quavivik.domain.model.params.UploadGoodPhotoParams
import org.quavivik.domain.model.result.UploadGoodPhotoResult
import org.quavivik.domain.repository.IUploadGoodPhotoRepository
import org.quavivik.remote.api.ApiService

class UploadGoodPhotoRepository(
    private val apiService: ApiService,
) : IUploadGoodPhotoRepository {

    override suspend fun uploadGoodPhoto(params: UploadGoodPhotoParams): Flow<UploadGoodPhotoResult> {
        return flow {
            // The file must already be a MultipartBody.Part, or the cast throws ClassCastException
            // on collection, and flowOn keeps the upload on the IO dispatcher.
            emit(apiService.uploadGoodPhoto(file = params.file as MultipartBody.Part, bearerToken = params.token))
        }.flowOn(Dispatchers.IO)
    }
}
