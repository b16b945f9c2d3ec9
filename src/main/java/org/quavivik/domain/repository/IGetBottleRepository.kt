/*
 * Declares a suspending call that takes GetBottleParams and returns a Flow of Good lists.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetBottleParams

interface IGetBottleRepository {
    suspend fun getBottle(params: GetBottleParams): Flow<List<Good>>
}
