/*
 * Edits a scaling through its repository, returning the BaseResult flow unchanged.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IEditScalingRepository

class EditScalingsUC(
    private val repository: IEditScalingRepository
) : BaseUseCase<EditScalingParams, Flow<BaseResult>> {

    /**
     * No mapping happens here, so the repository sees the params exactly as the caller built them.
     */
    override suspend operator fun invoke(params: EditScalingParams): Flow<BaseResult> = repository.editScaling(params)
}
