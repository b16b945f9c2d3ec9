/*
 * Creates a good type through its repository, returning a Flow<Unit> that carries no data.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.goodTypeParams.CreateGoodTypeParams
import org.quavivik.domain.repository.ICreateGoodTypeRepository

class CreateGoodTypeUseCase(
    private val iCreateGoodTypeRepository: ICreateGoodTypeRepository
) : BaseUseCase<CreateGoodTypeParams, Flow<Unit>> {

    /**
     * Lacks the operator keyword but still overrides the operator invoke, so useCase(params) still
     * works.
     */
    override suspend fun invoke(
        params: CreateGoodTypeParams
    ): Flow<Unit> = iCreateGoodTypeRepository.createGoodType(params)
}
