/*
 * Queries inventory details remotely by id and search text, and emits one mapped list per
 * collection.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.params.SearchInventoryDetailsParams
import org.quavivik.domain.repository.ISearchInventoryRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper.toDetailsList

class SearchInventoryRepository(
    private val apiService: ApiService,
) : ISearchInventoryRepository {

    override suspend fun searchInventoryDetails(
        params: SearchInventoryDetailsParams,
    ): Flow<List<InventoryDetails>> = flow {
        // Only the id, query and token from the params are sent, and a failed request throws into
        // the collector.
        emit(apiService.searchInventoryDetails(params.id, params.query, params.token).toDetailsList())
    }
}
