/*
 * Fetches good types by passing GoodTypesParams unchanged to the repository and returning its Flow
 * of GoodTypesResult as received; this class adds no mapping, error handling or threading of its
 * own.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GoodTypesParams
import org.quavivik.domain.model.result.GoodTypesResult
import org.quavivik.domain.repository.IGoodTypesRepository

class GoodTypesUC(private val repository: IGoodTypesRepository) : BaseUseCase<GoodTypesParams, Flow<GoodTypesResult>> {

    override suspend operator fun invoke(params: GoodTypesParams): Flow<GoodTypesResult> {
        return repository.getGoodTypes(params)
    }

}
