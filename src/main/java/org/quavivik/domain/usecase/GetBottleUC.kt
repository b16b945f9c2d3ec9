/*
 * Fetches bottles, typed as Good lists, by forwarding GetBottleParams to the bottle repository.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetBottleParams
import org.quavivik.domain.repository.IGetBottleRepository

class GetBottleUC(
    private val repository: IGetBottleRepository
) : BaseUseCase<GetBottleParams, Flow<List<Good>>> {
    /**
     * Each emission is a full List<Good>, the same type that the goods search yields.
     */
    override suspend operator fun invoke(params: GetBottleParams): Flow<List<Good>> = repository.getBottle(params)
}
