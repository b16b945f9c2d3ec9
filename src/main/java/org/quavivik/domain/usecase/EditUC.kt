/*
 * Forwards EditParams to the edit repository and returns its BaseResult flow, with no mapping or
 * checks in between.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.EditParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IEditRepository

class EditUC(
    private val repository: IEditRepository
) : BaseUseCase<EditParams, Flow<BaseResult>> {
    override suspend operator fun invoke(params: EditParams): Flow<BaseResult> = repository.edit(params)
}
