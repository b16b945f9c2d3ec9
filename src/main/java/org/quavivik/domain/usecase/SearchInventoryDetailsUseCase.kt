/*
 * Searches inventory details by passing SearchInventoryDetailsParams as one object to the
 * repository and returning its Flow unchanged; it yields the same List<InventoryDetails> shape as
 * InventoryDetailsUC, which instead splits its params into id and token.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.params.SearchInventoryDetailsParams
import org.quavivik.domain.repository.ISearchInventoryRepository

class SearchInventoryDetailsUseCase(
    private val repository: ISearchInventoryRepository
) : BaseUseCase<SearchInventoryDetailsParams, Flow<List<InventoryDetails>>> {
    override suspend fun invoke(params: SearchInventoryDetailsParams): Flow<List<InventoryDetails>> {
        return repository.searchInventoryDetails(params)
    }
}
