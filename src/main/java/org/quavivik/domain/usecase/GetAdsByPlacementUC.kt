/*
 * Loads ads for a placement through its repository, returning a flow of Ad lists.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.repository.IGetAdsForPlacementRepository

class GetAdsByPlacementUC(
    private val repository: IGetAdsForPlacementRepository
): BaseUseCase<GetAdsBody, Flow<List<Ad>>> {

    /**
     * Lacks operator but overrides an operator invoke, so it can still be called as useCase(body).
     */
    override suspend fun invoke(params: GetAdsBody): Flow<List<Ad>> = repository.getAdsForPlacement(params)
}
