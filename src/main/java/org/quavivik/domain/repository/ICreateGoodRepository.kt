/*
 * Declares a suspending call that takes GoodParams and returns a Flow of CreateGoodResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.CreateGoodResult

interface ICreateGoodRepository {
    suspend fun createGood(params: GoodParams): Flow<CreateGoodResult>
}
