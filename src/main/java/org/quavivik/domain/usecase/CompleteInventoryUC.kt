/*
 * Completes an inventory by passing the id and token from DetailsParams to the completion
 * repository.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.ICompleteInventoryRepository

class CompleteInventoryUC(
    private val repository: ICompleteInventoryRepository
) : BaseUseCase<DetailsParams, Flow<BaseResult>> {
    /**
     * Only id and token are read, and any other DetailsParams fields are ignored.
     */
    override suspend operator fun invoke(params: DetailsParams): Flow<BaseResult> = repository.complete(params.id, params.token)
}
