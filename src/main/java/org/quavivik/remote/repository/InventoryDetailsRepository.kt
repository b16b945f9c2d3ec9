/*
 * Loads inventory details for an id and token, and emits them once in a cold Flow as a domain list
 * built by Mapper's toDetailsList.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.repository.IInventoryDetailsRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

class InventoryDetailsRepository(
    private val apiService: ApiService,
) : IInventoryDetailsRepository {

    override suspend fun getDetails(id: String, token: String): Flow<List<InventoryDetails>> {
        return flow {
            // This call runs only on collection; if it throws, the error reaches the collector
            // before anything is emitted.
            val result = apiService.getInventoryDetails(id, token)
            emit(
                with(Mapper) { result.toDetailsList() }
            )
        }
    }
}
