/*
 * Saves edits to a good through its repository, returning the EditGoodResult flow.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.EditGoodResult
import org.quavivik.domain.repository.IEditGoodRepository

class EditGoodUseCase(
    private val iEditGoodRepository: IEditGoodRepository
) : BaseUseCase<GoodParams, Flow<EditGoodResult>> {

    /**
     * Declared without operator, yet it can still be called as useCase(params) because it
     * overrides an operator.
     */
    override suspend fun invoke(
        params: GoodParams
    ): Flow<EditGoodResult> = iEditGoodRepository.editGood(params)
}
