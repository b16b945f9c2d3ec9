/*
 * Deletes an item by id through the API's deleteScaling call, wrapped in a cold flow.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IDeleteItemRepository
import org.quavivik.remote.api.ApiService

class DeleteItemRepository(private val apiService: ApiService) : IDeleteItemRepository {
    override suspend fun delete(id: String, token: String): Flow<BaseResult> = flow {
        // Emits the call's result once per collection.
        emit(apiService.deleteScaling(id, token))
    }
}
