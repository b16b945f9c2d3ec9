/*
 * Uploads a user photo through ApiService and returns the server's result as a Flow that emits
 * that one value, with the network call run on the IO dispatcher.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import org.quavivik.domain.model.params.UploadUserPhotoParams
import org.quavivik.domain.model.result.UploadUserPhotoResult
import org.quavivik.domain.repository.IUploadUserPhotoRepository
import org.quavivik.remote.api.ApiService

class UploadUserPhotoRepository(
    private val apiService: ApiService
) : IUploadUserPhotoRepository {
    override suspend fun uploadUserPhoto(params: UploadUserPhotoParams): Flow<UploadUserPhotoResult> {
        return flow {
            // The call runs only when the flow is collected. params.file must already be a
            // MultipartBody.Part, or the cast throws at that point.
            emit(
                apiService.uploadUserPhoto(
                    file = params.file as MultipartBody.Part,
                    bearerToken = params.token
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
