/*
 * Declares a suspending search that turns SearchGoodsParams into a flow of Good lists.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.SearchGoodsParams

interface ISearchGoodsRepository {
    suspend fun getGoods(params: SearchGoodsParams): Flow<List<Good>>
}
