/*
 * Declares a suspending call that takes GoodTypesParams and returns a Flow of GoodTypesResult, one
 * result object per emission.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GoodTypesParams
import org.quavivik.domain.model.result.GoodTypesResult

interface IGoodTypesRepository {
    suspend fun getGoodTypes(params: GoodTypesParams): Flow<GoodTypesResult>
}
