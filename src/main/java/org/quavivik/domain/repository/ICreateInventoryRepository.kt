/*
 * Declares a suspending call that takes CreateInventoryParams and returns a Flow of
 * CreateInventoryResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.CreateInventoryParams
import org.quavivik.domain.model.result.CreateInventoryResult

interface ICreateInventoryRepository {
    suspend fun createInventory(params: CreateInventoryParams): Flow<CreateInventoryResult>
}
