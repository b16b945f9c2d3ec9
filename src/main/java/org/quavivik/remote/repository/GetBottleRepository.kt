/*
 * Looks up goods by barcode over the remote API as a cold flow. The request runs only when the
 * flow is collected, in the collector's context, and emits one list.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetBottleParams
import org.quavivik.domain.repository.IGetBottleRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

class GetBottleRepository(
    private val apiService: ApiService
) : IGetBottleRepository {
    override suspend fun getBottle(params: GetBottleParams): Flow<List<Good>> = flow {
        val result = apiService.getBottle(params.barcode, params.token)
        // Each item of the response's data list goes through Mapper's toGood extension, so order
        // and count match the response.
        emit(result.data.map { with(Mapper) { it.toGood() } })
    }
}
