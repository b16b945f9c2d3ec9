/*
 * Wraps the inventory-completion API call in a cold flow that sends the request only when it is
 * collected.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.ICompleteInventoryRepository
import org.quavivik.remote.api.ApiService

class CompleteInventoryRepository(private val apiService: ApiService) : ICompleteInventoryRepository {
    /**
     * Each collect repeats the call, and API exceptions reach the collector.
     */
    override suspend fun complete(id: String, token: String): Flow<BaseResult> = flow {
        emit(apiService.completeInventory(id, token))
    }
}
