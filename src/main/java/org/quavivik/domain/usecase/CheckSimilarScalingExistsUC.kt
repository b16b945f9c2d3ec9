/*
 * Asks the similar-scaling repository whether a matching scaling exists, returning its Boolean
 * flow.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.CheckSimilarScalingParams
import org.quavivik.domain.repository.ISimilarScalingRepository

class CheckSimilarScalingExistsUC(
    private val repository: ISimilarScalingRepository
) : BaseUseCase<CheckSimilarScalingParams, Flow<Boolean>> {
    /**
     * Invoke is suspend although the repository call is not, so that it fits the BaseUseCase
     * contract.
     */
    override suspend operator fun invoke(params: CheckSimilarScalingParams): Flow<Boolean> =
        repository.isSimilarScalingAdded(params)
}
