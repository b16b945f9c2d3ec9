/*
 * Searches goods by forwarding SearchGoodsParams unchanged to the search repository and returning
 * its Flow of Good lists; it has the same result type as GetGoodsUC but a separate repository.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.SearchGoodsParams
import org.quavivik.domain.repository.ISearchGoodsRepository

class SearchGoodsUC(private val repository: ISearchGoodsRepository) :
    BaseUseCase<SearchGoodsParams, Flow<List<Good>>> {
    override suspend fun invoke(params: SearchGoodsParams): Flow<List<Good>> {
        return repository.getGoods(params)
    }
}
