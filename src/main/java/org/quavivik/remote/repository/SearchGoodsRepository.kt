/*
 * Searches goods by name through the remote API and emits the response as one domain list per
 * collection.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.SearchGoodsParams
import org.quavivik.domain.repository.ISearchGoodsRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper.toGoodList

class SearchGoodsRepository(
    private val apiService: ApiService,
) : ISearchGoodsRepository {

    override suspend fun getGoods(
        params: SearchGoodsParams,
    ): Flow<List<Good>> = flow {
        // No dispatcher is set, so the request runs in the collecting coroutine's context.
        emit(apiService.searchGoods(params.name, params.token).toGoodList())
    }
}
