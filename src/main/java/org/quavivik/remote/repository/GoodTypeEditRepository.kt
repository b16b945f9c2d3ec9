/*
 * Sends a good-type edit on Dispatchers.IO and reports completion as a flow emitting Unit once.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.quavivik.domain.model.params.goodTypeParams.EditGoodTypeParams
import org.quavivik.domain.repository.IEditGoodTypeRepository
import org.quavivik.remote.api.ApiService

class GoodTypeEditRepository(
    private val apiService: ApiService
) : IEditGoodTypeRepository {
    override suspend fun editGoodType(params: EditGoodTypeParams): Flow<Unit> = flow {
        apiService.editGoodType(params.token, params.goodTypeParams)
        // Unit is emitted only after editGoodType returns without throwing, so collecting it
        // signals success; any response body is ignored.
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
