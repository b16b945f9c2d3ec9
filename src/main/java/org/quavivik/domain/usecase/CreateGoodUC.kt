/*
 * Creates a good by passing GoodParams to the create-good repository and returning its
 * CreateGoodResult flow.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.CreateGoodResult
import org.quavivik.domain.repository.ICreateGoodRepository

class CreateGoodUC(
    private val repository: ICreateGoodRepository
) : BaseUseCase<GoodParams, Flow<CreateGoodResult>> {
    /**
     * Takes the same GoodParams type as EditGoodUseCase.
     */
    override suspend operator fun invoke(params: GoodParams): Flow<CreateGoodResult> = repository.createGood(params)
}
