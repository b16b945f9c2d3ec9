/*
 * Fetches the inventory list by forwarding the token string to the repository and returning its
 * Flow of InventoryListResult without mapping or collecting it.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.result.InventoryListResult
import org.quavivik.domain.repository.IInventoryListRepository

class InventoryListUC(private val repository: IInventoryListRepository) : BaseUseCase<String, Flow<InventoryListResult>> {

    override suspend operator fun invoke(token: String): Flow<InventoryListResult> {
        return repository.getList(token)
    }

}
