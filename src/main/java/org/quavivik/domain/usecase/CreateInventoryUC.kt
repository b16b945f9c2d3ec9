/*
 * Starts a new inventory through its repository, returning the CreateInventoryResult flow
 * unchanged.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.CreateInventoryParams
import org.quavivik.domain.model.result.CreateInventoryResult
import org.quavivik.domain.repository.ICreateInventoryRepository

class CreateInventoryUC(
    private val repository: ICreateInventoryRepository
) : BaseUseCase<CreateInventoryParams, Flow<CreateInventoryResult>> {
    /**
     * Unlike the complete and delete use cases, the whole params object is forwarded rather than
     * unpacked.
     */
    override suspend operator fun invoke(params: CreateInventoryParams): Flow<CreateInventoryResult> =
        repository.createInventory(params)
}
