/*
 * Declares a suspending delete call that takes id and token strings and returns a Flow of
 * BaseResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.result.BaseResult

interface IDeleteItemRepository {
    suspend fun delete(
        id: String,
        token: String
    ): Flow<BaseResult>
}
