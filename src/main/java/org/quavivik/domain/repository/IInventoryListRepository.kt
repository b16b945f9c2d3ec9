/*
 * Declares a suspending call that takes a token string and returns a Flow of InventoryListResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.result.InventoryListResult

interface IInventoryListRepository {
    suspend fun getList(token: String): Flow<InventoryListResult>
}
