/*
 * Returns the repository's GoodType for the given params directly; of the use cases in this
 * package, it is the only one whose result is a plain value rather than a Flow.
 */
package org.quavivik.domain.usecase

import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.params.GoodTypeByIdParams
import org.quavivik.domain.repository.IGoodTypeByIdRepository

class GoodTypeByIdUC(private val repository: IGoodTypeByIdRepository) : BaseUseCase<GoodTypeByIdParams, GoodType> {
    override suspend fun invoke(params: GoodTypeByIdParams): GoodType {
        return repository.getGoodType(params)
    }

}
