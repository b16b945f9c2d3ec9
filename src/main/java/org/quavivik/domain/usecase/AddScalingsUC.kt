/*
 * Passes AddScalingParams straight to the add-scaling repository and returns its flow unchanged.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.result.AddScalingResult
import org.quavivik.domain.repository.IAddScalingRepository

class AddScalingsUC(
    private val repository: IAddScalingRepository
) : BaseUseCase<AddScalingParams, Flow<AddScalingResult>> {

    /**
     * No validation or mapping happens here, so the params reach the repository exactly as the
     * caller built them.
     */
    override suspend operator fun invoke(params: AddScalingParams): Flow<AddScalingResult> = repository.addScaling(params)
}
