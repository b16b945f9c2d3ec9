/*
 * Declares a suspending change call that takes ChangePassParams and returns a Flow of BaseResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ChangePassParams
import org.quavivik.domain.model.result.BaseResult

interface IChangePassRepository {
    suspend fun change(params: ChangePassParams): Flow<BaseResult>
}
