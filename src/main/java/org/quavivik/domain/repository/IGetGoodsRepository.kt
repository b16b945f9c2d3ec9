/*
 * Declares a suspending call that takes GetGoodsParams and returns a Flow of Good lists.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetGoodsParams

interface IGetGoodsRepository {
    suspend fun getGoods(params: GetGoodsParams): Flow<List<Good>>
}
