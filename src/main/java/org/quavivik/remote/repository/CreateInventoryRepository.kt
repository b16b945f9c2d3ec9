/*
 * Exposes inventory creation as a cold flow that emits the API's result each time it is collected.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.CreateInventoryParams
import org.quavivik.domain.model.result.CreateInventoryResult
import org.quavivik.domain.repository.ICreateInventoryRepository
import org.quavivik.remote.api.ApiService

class CreateInventoryRepository(private val apiService: ApiService) : ICreateInventoryRepository {
    override suspend fun createInventory(params: CreateInventoryParams): Flow<CreateInventoryResult> = flow {
        // No flowOn is applied here, so the call runs in the collector's context.
        emit(apiService.createInventory(params, params.token))
    }
}
