/*
 * Fetches scalings by unpacking ScalingParams into the repository's four positional arguments, in
 * the order id, clientGoodId, token, page, and returning its Flow of ScalingResult unchanged.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.ScalingResult
import org.quavivik.domain.model.params.ScalingParams
import org.quavivik.domain.repository.IScalingRepository

class ScalingsUC(private val repository: IScalingRepository) : BaseUseCase<ScalingParams, Flow<ScalingResult>> {

    override suspend operator fun invoke(params: ScalingParams): Flow<ScalingResult> {
        return repository.getScalings(params.id, params.clientGoodId, params.token, params.page)
    }
}
