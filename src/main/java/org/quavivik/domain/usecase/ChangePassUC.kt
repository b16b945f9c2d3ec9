/*
 * Submits a password change: ChangePassParams go unchanged to the change-password repository,
 * whose BaseResult flow is returned to the caller.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ChangePassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IChangePassRepository

class ChangePassUC(
    private val repository: IChangePassRepository
) : BaseUseCase<ChangePassParams, Flow<BaseResult>> {
    override suspend operator fun invoke(params: ChangePassParams): Flow<BaseResult> = repository.change(params)
}
