/*
 * Exposes one remote scaling lookup as a cold flow that emits the mapped domain result.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.ScalingResult
import org.quavivik.domain.repository.IScalingRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper.toDomainResult

class ScalingRepository(
    private val apiService: ApiService,
) : IScalingRepository {

    override suspend fun getScalings(
        id: String,
        clientGoodId: String,
        token: String,
        page: Int
    ): Flow<ScalingResult> = flow {
        // Runs only on collection, once per collector, in the collector's context, and request
        // errors reach the collector.
        emit(apiService.getScaling(clientGoodId, id, page, token).toDomainResult())
    }
}
