/*
 * Submits a good type edit by passing the EditGoodTypeParams unchanged to the repository; the
 * returned Flow<Unit> carries no data, so collectors can observe only its emissions, completion or
 * failure.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.goodTypeParams.EditGoodTypeParams
import org.quavivik.domain.repository.IEditGoodTypeRepository

class GoodTypeEditUseCase(
    private val iEditGoodTypeRepository: IEditGoodTypeRepository
) : BaseUseCase<EditGoodTypeParams, Flow<Unit>> {
    override suspend fun invoke(params: EditGoodTypeParams): Flow<Unit> {
        return iEditGoodTypeRepository.editGoodType(params)
    }
}
