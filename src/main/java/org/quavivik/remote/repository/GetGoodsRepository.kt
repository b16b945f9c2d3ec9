/*
 * Fetches goods filtered by the query map the params build, and emits them as one domain list from
 * a cold flow that runs in the collector's context.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetGoodsParams
import org.quavivik.domain.repository.IGetGoodsRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

class GetGoodsRepository(
    private val apiService: ApiService
) : IGetGoodsRepository {
    override suspend fun getGoods(params: GetGoodsParams): Flow<List<Good>> = flow {
        val result = apiService.getGoods(params.getQueryMap(), params.token)
        // Unlike the bottle lookup, the whole response is converted at once by Mapper's
        // toGoodList.
        emit(with(Mapper) { result.toGoodList() })
    }
}
