/*
 * Deletes an item by passing the id and token from DetailsParams to the delete repository.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IDeleteItemRepository

class DeleteItemUC(
    private val repository: IDeleteItemRepository
) : BaseUseCase<DetailsParams, Flow<BaseResult>> {
    /**
     * Unpacks the params like CompleteInventoryUC does, and nothing else in DetailsParams reaches
     * the repository.
     */
    override suspend operator fun invoke(params: DetailsParams): Flow<BaseResult> = repository.delete(params.id, params.token)
}
