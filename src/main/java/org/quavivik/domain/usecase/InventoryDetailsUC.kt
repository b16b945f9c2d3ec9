/*
 * Loads inventory details by splitting the DetailsParams into its id and token fields, which the
 * repository takes as separate arguments, then returns the repository's Flow of InventoryDetails
 * lists unchanged.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.repository.IInventoryDetailsRepository

class InventoryDetailsUC(private val repository: IInventoryDetailsRepository)
    : BaseUseCase<DetailsParams, Flow<List<InventoryDetails>>> {

    override suspend operator fun invoke(params: DetailsParams): Flow<List<InventoryDetails>> {
        return repository.getDetails(params.id, params.token)
    }

}
