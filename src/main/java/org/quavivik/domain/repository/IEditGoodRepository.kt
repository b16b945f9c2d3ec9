/*
 * Takes the same GoodParams as the create-good contract but returns a Flow of EditGoodResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.EditGoodResult

interface IEditGoodRepository {
    suspend fun editGood(params: GoodParams): Flow<EditGoodResult>
}
