/*
 * Marks ads as seen by passing the MakeAdsSeenBody to the repository as is and returning its Flow
 * of BaseResult, which the caller must collect to read the outcome.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.MakeAdsSeenBody
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IMakeAdsSeenRepository

class MakeAdsSeenUC(private val repository: IMakeAdsSeenRepository) : BaseUseCase<MakeAdsSeenBody, Flow<BaseResult>> {
    override suspend fun invoke(params: MakeAdsSeenBody): Flow<BaseResult> {
        return repository.makeAdsSeen(params)
    }
}
