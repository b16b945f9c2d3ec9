/*
 * Emits the inventory list for a token once in a cold Flow, passing the API response through
 * unchanged because it is already an InventoryListResult.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.result.InventoryListResult
import org.quavivik.domain.repository.IInventoryListRepository
import org.quavivik.remote.api.ApiService

class InventoryListRepository(
    private val apiService: ApiService,
) : IInventoryListRepository {

    override suspend fun getList(token: String): Flow<InventoryListResult> {
        return flow {
            emit(
                apiService.getInventories(token)
            )
        }
    }
}
