/*
 * Declares a suspending call that takes CreateGoodTypeParams and returns a Flow of Unit, which
 * carries no result value.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.goodTypeParams.CreateGoodTypeParams

interface ICreateGoodTypeRepository {
    suspend fun createGoodType(params: CreateGoodTypeParams): Flow<Unit>
}
