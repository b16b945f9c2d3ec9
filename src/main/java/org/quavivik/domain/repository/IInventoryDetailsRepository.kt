/*
 * Declares a suspending call that takes id and token strings and returns a Flow of
 * InventoryDetails lists.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.InventoryDetails

interface IInventoryDetailsRepository {
    suspend fun getDetails(id: String, token: String): Flow<List<InventoryDetails>>
}
