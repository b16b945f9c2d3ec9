/*
 * Declares a suspending call that takes EditGoodTypeParams and returns a Flow of Unit rather than
 * a result object.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.goodTypeParams.EditGoodTypeParams

interface IEditGoodTypeRepository {
    suspend fun editGoodType(params: EditGoodTypeParams): Flow<Unit>
}
