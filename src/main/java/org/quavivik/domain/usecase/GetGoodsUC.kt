/*
 * Fetches goods by handing the GetGoodsParams unchanged to the injected repository and returning
 * its Flow of Good lists as received.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetGoodsParams
import org.quavivik.domain.repository.IGetGoodsRepository

class GetGoodsUC(private val repository: IGetGoodsRepository) : BaseUseCase<GetGoodsParams, Flow<List<Good>>> {

    override suspend operator fun invoke(params: GetGoodsParams): Flow<List<Good>> {
        return repository.getGoods(params)
    }
}
