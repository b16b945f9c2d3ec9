/*
 * Declares a suspending search that turns SearchInventoryDetailsParams into a flow emitting lists
 * of InventoryDetails records.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.params.SearchInventoryDetailsParams

interface ISearchInventoryRepository {
    suspend fun searchInventoryDetails(params: SearchInventoryDetailsParams): Flow<List<InventoryDetails>>
}
